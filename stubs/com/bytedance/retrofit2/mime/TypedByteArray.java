/*
 * Stand-in for the retrofit-style client's byte-array body (com.bytedance.retrofit2.mime.TypedByteArray):
 * bytes held in memory, readable as an answer and writable as a request body.
 */
package com.bytedance.retrofit2.mime;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TypedByteArray implements TypedInput, TypedOutput {
    private final String mimeType;
    private final byte[] bytes;

    public TypedByteArray(String mimeType, byte[] bytes) {
        this.mimeType = mimeType != null ? mimeType : "application/unknown";
        this.bytes = bytes != null ? bytes : new byte[0];
    }

    public byte[] getBytes() {
        return bytes;
    }

    @Override
    public String mimeType() {
        return mimeType;
    }

    @Override
    public long length() {
        return bytes.length;
    }

    @Override
    public InputStream in() {
        return new ByteArrayInputStream(bytes);
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(bytes);
    }
}
