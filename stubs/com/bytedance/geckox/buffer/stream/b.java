/*
 * Stand-in for the Gecko SDK's download buffer (com.bytedance.geckox.buffer.stream.b): where a
 * downloaded package is written.
 */
package com.bytedance.geckox.buffer.stream;

import java.io.IOException;
import java.io.OutputStream;

public class b extends OutputStream {
    private final OutputStream out;

    public b(OutputStream out) {
        this.out = out;
    }

    @Override
    public void write(int value) throws IOException {
        out.write(value);
    }

    @Override
    public void write(byte[] bytes, int offset, int length) throws IOException {
        out.write(bytes, offset, length);
    }

    @Override
    public void close() throws IOException {
        out.close();
    }
}
