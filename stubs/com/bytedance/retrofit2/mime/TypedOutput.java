/*
 * Stand-in for the retrofit-style client's output body (com.bytedance.retrofit2.mime.TypedOutput): a
 * request body that writes its bytes, with their MIME type.
 */
package com.bytedance.retrofit2.mime;

import java.io.IOException;
import java.io.OutputStream;

public interface TypedOutput {
    String mimeType();

    long length();

    void writeTo(OutputStream out) throws IOException;
}
