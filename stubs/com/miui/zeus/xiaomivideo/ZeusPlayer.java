// Stand-in for the outside video player (used here only as a type).
package com.miui.zeus.xiaomivideo;

public class ZeusPlayer {
}
