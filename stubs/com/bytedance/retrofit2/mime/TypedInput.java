/*
 * Stand-in for the retrofit-style client's input body (com.bytedance.retrofit2.mime.TypedInput): an
 * answer's bytes with their MIME type.
 */
package com.bytedance.retrofit2.mime;

import java.io.IOException;
import java.io.InputStream;

public interface TypedInput {
    String mimeType();

    long length();

    InputStream in() throws IOException;
}
