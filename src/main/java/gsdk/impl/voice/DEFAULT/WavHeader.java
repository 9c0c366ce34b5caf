/*
 * Holds the fields of a 44-byte WAV header and serializes them in order as little-endian bytes.
 * Callers set the numeric fields first. toByteArray then writes the RIFF, fmt and data chunk tags
 * as single bytes, with each numeric field at its fixed offset.
 */
package gsdk.impl.voice.DEFAULT;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class WavHeader {
    public final char[] riffId = new char[]{'R', 'I', 'F', 'F'}; // 文件格式
    /**
     * Serialized as the 4-byte field at offset 4, right after the RIFF tag.
     */
    public int channelCount;    // RIFF块大小
    public char[] waveId = new char[]{'W', 'A', 'V', 'E'};
    public char[] fmtId = new char[]{'f', 'm', 't', ' '};
    public int subchunk1Size;
    public short audioFormat;   //格式种类，1为PCM
    public short numChannels;   //通道数
    public int sampleRate;      //采样率
    public int byteRate;        //传输速率
    public short blockAlign;    //数据块对齐，计算公式: 声道数*采样字节数
    public short bitsPerSample; //采样位数
    public char[] dataId = new char[]{'d', 'a', 't', 'a'}; //音频数据
    public int dataSize;

    /**
     * 生成WAV文件头字节（小端序）
     */
    public byte[] toByteArray() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            //Wave header
            writeChars(baos, riffId);
            writeInt(baos, channelCount);
            writeChars(baos, waveId);
            //Format chunk
            writeChars(baos, fmtId);
            writeInt(baos, subchunk1Size);
            writeShort(baos, audioFormat);
            writeShort(baos, numChannels);
            writeInt(baos, sampleRate);
            writeInt(baos, byteRate);
            writeShort(baos, blockAlign);
            writeShort(baos, bitsPerSample);
            //Data chunk
            writeChars(baos, dataId);
            writeInt(baos, dataSize);
            baos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing a ByteArrayOutputStream has no effect, so toByteArray below still returns
            // the written bytes.
            VoiceFileUtils.closeQuietly(baos);
        }
        return baos.toByteArray();
    }

    private void writeShort(ByteArrayOutputStream baos, int s) throws IOException {
        byte[] b = new byte[2];
        // Shifting left and then arithmetic-right isolates one byte: for 0x0102, b[0] gets 0x02
        // and b[1] gets 0x01.
        b[1] = (byte) ((s << 16) >> 24);
        b[0] = (byte) ((s << 24) >> 24);
        baos.write(b);
    }

    private void writeInt(ByteArrayOutputStream baos, int n) throws IOException {
        byte[] buf = new byte[4];
        // Least significant byte first, so 0x01020304 is written as 04 03 02 01.
        buf[3] = (byte) (n >> 24);
        buf[2] = (byte) ((n << 8) >> 24);
        buf[1] = (byte) ((n << 16) >> 24);
        buf[0] = (byte) ((n << 24) >> 24);
        baos.write(buf);
    }

    private void writeChars(ByteArrayOutputStream baos, char[] chars) {
        for (char aChar : chars) {
            // ByteArrayOutputStream.write keeps only the low 8 bits, so each char becomes one
            // byte.
            baos.write(aChar);
        }
    }
}
