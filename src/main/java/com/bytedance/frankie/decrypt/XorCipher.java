/*
 * XORs bytes against a repeating eight-entry key. The key position is kept per instance, so
 * several decrypt calls on one instance continue the same key cycle across consecutive buffers.
 */
package com.bytedance.frankie.decrypt;

public class XorCipher {
    private static final int keyStart = 0x89;
    private static final int keyLength = 8;
    /**
     * Filled with keyStart, keyStart+1 … keyStart+7; each constructor refills it with the same
     * values.
     */
    private static int[] keyTable = new int[keyLength];
    private int position = 0;

    public XorCipher() {
        fillKeyTable();
    }

    private void fillKeyTable() {
        int seed = keyStart;
        for (int index = 0; index < keyLength; ++index) {
            keyTable[index] = seed;
            seed++;
        }
    }

    public void decrypt(byte[] data, int length) {
        for (int index = 0; index < length; ++index) {
            // The compound XOR keeps only the low 8 bits of the key entry. Because position keeps
            // counting across calls, a 1024-byte chunk ends on a multiple of 8, so the next call
            // starts again at keyTable[0].
            data[index] ^= keyTable[position++ % keyLength];
        }
    }
}
