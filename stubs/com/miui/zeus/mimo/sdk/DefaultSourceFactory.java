// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the HTTP source factory.
package com.miui.zeus.mimo.sdk;

public class DefaultSourceFactory implements SourceFactory {
}
