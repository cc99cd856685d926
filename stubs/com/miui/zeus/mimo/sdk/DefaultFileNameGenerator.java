// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): names a cached url by the MD5 of the url, keeping its extension.
package com.miui.zeus.mimo.sdk;

import java.security.MessageDigest;

public class DefaultFileNameGenerator implements FileNameGenerator {
    @Override
    public String generate(String url) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            String path = url.contains("?") ? url.substring(0, url.indexOf('?')) : url;
            int dot = path.lastIndexOf('.');
            int slash = path.lastIndexOf('/');
            String ext = dot > slash && path.length() - dot <= 5 ? path.substring(dot) : "";
            return sb + ext;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
