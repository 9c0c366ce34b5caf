/*
 * Captures microphone audio across several threads. start runs on the caller: it builds the timer,
 * creates the AudioRecord and sets status, then queues startRecording on a single-thread executor,
 * where writeToFile keeps reading into the PCM file while status is START. stop or cancel, from
 * the caller or from the timer's timeout path, sets status to STOP and queues finishRecording
 * behind that loop, so conversion begins only after the loop has returned and closed the file.
 * status, recorder, the two files and durationMs are shared across these threads, and a separate
 * scheduled executor reports volume every 100 ms.
 */
package gsdk.impl.voice.DEFAULT;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.SystemClock;

import com.bytedance.ttgame.framework.module.util.CountDownTimer;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Records mono microphone audio to a PCM file on a single-thread executor, then converts it to a
 * WAV file and reports the result to the listener. start, stop and cancel are driven by status:
 * READY after prepare, START once start has prepared the recorder, STOP after stop, and NO_READY
 * after release.
 */
public class AudioRecordManager implements AudioRecorder  {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Each prepareRecorder creates a new recorder, and releaseResources releases it and sets it to
     * null, so it is null between recordings and after a failed prepare.
     */
    private AudioRecord recorder;

    /**
     * prepareRecorder sets this to the platform minimum for the configured rate and format. It is
     * used both as the AudioRecord buffer size and as the size of each read chunk in writeToFile.
     */
    private int bufferSize = 0;

    /**
     * Set at the top of start and cleared by finishRecording or by a failed startRecording. It is
     * volatile because isRecording can read it while those methods run on the executor.
     */
    private volatile boolean recording;

    /**
     * start sets this and startRecording overwrites it on the executor. stopRecording subtracts it
     * from the current uptime to get durationMs.
     */
    private long startTime;

    private CountDownTimer timer;

    /**
     * 最小录制时间
     */
    private int minRecordMs = 1000;

    /**
     * 最大录制时间
     */
    private int maxRecordMs = 59 * 1000;

    /**
     * writeToFile builds this as outputDir + fileName + ".pcm" with no separator added, so
     * "/a/voice/" and "r1.wav" give "/a/voice/r1.wav.pcm". After a successful copy,
     * convertPcmToWav deletes it.
     */
    private File pcmFile;

    /**
     * Path is outputDir + fileName, which is "/a/voice/r1.wav" in the same example.
     * finishRecording deletes this file on every outcome except success.
     */
    private File wavFile;

    /**
     * This class assigns only NO_READY, READY, START and STOP. PAUSE is only tested, by the volume
     * task.
     */
    public enum RecordStatus {
        /**
         未初始化检测
         */
        STATUS_NO_READY,
        /**
         准备完毕
         */
        STATUS_READY,
        /**
         录制状态
         */
        STATUS_START,
        /**
         暂停状态
         */
        STATUS_PAUSE,
        /**
         停止状态
         */
        STATUS_STOP
    }

    /**
     * 当前录制状态
     */
    private RecordStatus status = RecordStatus.STATUS_NO_READY;

    private long durationMs;

    /**
     * A single worker runs tasks in order, so a finishRecording queued by stopRecording runs only
     * after the earlier startRecording, and its write loop, has returned.
     */
    private ExecutorService executor;

    private RecordListener listener;

    private AudioRecordListener config;

    @SuppressLint("CI_NotAllowInvokeExecutorsMethods")
    public AudioRecordManager() {
        executor = Executors.newSingleThreadExecutor();
        //默认
        if (config == null) {
            config = new AudioRecordListener();
        }
    }

    /**
     * 将录音数据写入pcm文件，在录制线程中执行
     */
    private void writeToFile() {
        // One buffer is reused for every read and is also handed to the volume task, so the volume
        // task measures whatever the most recent read left in it.
        byte[] data = new byte[bufferSize];

        FileOutputStream os = null;
        try {
            String fileName = config.getFileName();
            String path = config.getOutputDir();
            String outPutPath = path + fileName + ".pcm";
            pcmFile = new File(outPutPath);
            wavFile = new File(config.getOutputDir() + config.getFileName());
            if (!pcmFile.getParentFile().exists()) {
                pcmFile.getParentFile().mkdirs();
            }
            os = new FileOutputStream(pcmFile);// 建立一个可存取字节的文件

        } catch (FileNotFoundException e) {
            // On failure os stays null: the loop still drains the microphone but writes no data.
            VoiceLog.logStartRecord("[AudioRecordManager] writeDataToFileError1 = " + e.toString());
        }
        boolean isFirst = true;
        // The loop ends once stopRecording sets STATUS_STOP. The stream is closed when the loop
        // ends, before the queued finishRecording runs on the same thread.
        try {
        while (status == RecordStatus.STATUS_START) {
            final int read = recorder.read(data, 0, bufferSize);
            if (read > 0 && os != null) {
                try {
                    os.write(data, 0, read);
                } catch (IOException e) {
                    VoiceLog.logStartRecord("[AudioRecordManager] writeDataToFileError2 = " + e.toString());
                }
            }
            // The volume sampler starts after the first read and uses that read's byte count for
            // every later measurement.
            if (isFirst) {
                isFirst = false;
                final byte[] finalData = data;
                // This is a separate thread for each recording. It runs every 100 ms until a run
                // finds PAUSE or NO_READY, so it keeps running through STOP and ends once
                // releaseResources sets NO_READY.
                final ScheduledThreadPoolExecutor volumeExecutor = new ScheduledThreadPoolExecutor(1);
                //循环执行的定时器--单位:毫秒(ms)
                volumeExecutor.scheduleWithFixedDelay(new Runnable() {
                    @Override
                    public void run() {
                        if (status == RecordStatus.STATUS_PAUSE || status == RecordStatus.STATUS_NO_READY) {
                            volumeExecutor.shutdown();
                            return;
                        }
                        calculateVolume(finalData, read);
                    }
                }, 0, 100, TimeUnit.MILLISECONDS);
            }
        }
        } finally {
            VoiceFileUtils.closeQuietly(os);
        }
    }

    /**
     * Reads the bytes as little-endian signed 16-bit samples but uses only every other one. With
     * count 8 there are 4 samples and sample_count is 2, so i takes 0 and 2. The mean of their
     * squares gives an RMS value, which is then scaled to 0..1. Any count under 4 reports 0.0.
     */
    private void calculateVolume(byte[] shortData, int count) {
        if (shortData == null || count <= 0) {
            if (listener != null) {
                listener.onVolumeChanged(0.0);
            }
            return;
        }

        int short_count = count / 2;
        long iSum = 0;

        int sample_count = short_count / 2;
        if (sample_count > 0) {
            for (int i = 0; i < short_count; i += 2) {
                // The high byte is shifted with its sign and the low byte is masked to 0..255, so
                // bytes 0x10, 0x02 give 528. The square is at most 32768², which still fits in an
                // int.
                int res = ((shortData[i * 2 + 1] << 8) | (shortData[i * 2] & 0xff));
                iSum += res * res;
            }

            double dMean = iSum / (double) (sample_count);
            double volume = Math.sqrt(dMean);

            if (listener != null) {
                // Divides by 7500, so an RMS of 3750 reports 0.5, and any RMS of 7500 or more is
                // capped at 1.
                volume = (volume / 75.0 / 100);
                volume = Math.min(volume, 1);
                listener.onVolumeChanged(volume);
            }
        } else {
            if (listener != null) {
                listener.onVolumeChanged(0.0);
            }
        }
    }

    @Override
    public void setConfig(AudioRecordListener config) {
        // config must be non-null. The listener is copied here, and prepareRecorder copies it from
        // config again.
        this.config = config;
        this.listener = this.config.getListener();
    }

    @Override
    public void start() {
        if (status == RecordStatus.STATUS_START) {
            VoiceLog.logStartRecord("[AudioRecordManager] already started");
            VoiceLogger.logService.d("gsdk_voice_service", "AudioRecordManager -> already started");
            return;
        }
        VoiceLog.logStartRecord("[AudioRecordManager] start");
        VoiceLogger.logService.d("gsdk_voice_service", "AudioRecordManager -> start");
        // onStart fires before prepareRecorder. A failed prepare therefore still reaches the
        // listener as onStart followed by onError(-2) from startRecording, where the null recorder
        // throws.
        recording = true;
        if (listener != null) {
            listener.onStart();
        }
        initTimer();
        ensureExecutor();
        prepareRecorder();
        // Capture runs on the executor. status becomes START here, so a stop before the
        // executor runs still ends the recording.
        if (status == RecordStatus.STATUS_READY) {
            // This runs only when prepare succeeded. After a failed prepare, status stays
            // NO_READY, so a stop in the meantime is ignored.
            startTime = SystemClock.uptimeMillis();
            status = RecordStatus.STATUS_START;
        }
        executor.submit(() -> {
            startRecording();
        });
    }

    /**
     * Runs on the executor and occupies it for the whole capture, because writeToFile returns only
     * after status leaves START.
     */
    private void startRecording() {
        try {
            startTime = SystemClock.uptimeMillis();
            timer.start();
            recorder.startRecording();
            writeToFile();//将Data写入文件
        } catch (Exception e) {
            VoiceLog.logStartRecord("[AudioRecordManager] start error = " + e.toString());
            VoiceLogger.logService.d("gsdk_voice_service", "AudioRecordManager -> start error = " + e);
            // The microphone could not be opened: the recording ends here, with an error.
            timer.cancel();
            // Keeps the executor so a later start can reuse it. status becomes NO_READY, which
            // also ends the volume task.
            releaseResources(false);
            recording = false;
            if (listener != null) {
                listener.onError(-2);
            }
        }
    }

    /**
     * The timer is built once and reused by later starts. Its length is the maxRecordMs value at
     * the time it is built, and it ticks every second.
     */
    private void initTimer() {
        if (timer != null) {
            return;
        }

        timer = new CountDownTimer(maxRecordMs, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Only the last 10 s are reported. With 59000 ms in total, ticks reach onCountDown
                // only once 10000 ms or less remain.
                if (millisUntilFinished > 10 * 1000) {
                    return;
                }
                if (listener != null) {
                    listener.onCountDown(millisUntilFinished);
                    //倒计时10秒
                }
            }

            @Override
            public void onFinish() {
                // Runs notifyAndStop on an executor from the core service. If that service is
                // absent, the timeout neither notifies the listener nor stops the recording.
                ICoreInternalService coreService = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
                if (coreService != null) {
                    coreService.getExecutor(3).execute(() -> {
                        notifyAndStop();
                    });
                }
            }

            private void notifyAndStop() {
                //倒计时计数器为0，停止录音
                if (listener != null) {
                    listener.onTimeout();
                }
                // The listener hears onTimeout first, then the final callback from the
                // finishRecording that this stop queues.
                AudioRecordManager.this.stop();
            }
        };
    }

    @SuppressLint("CI_NotAllowInvokeExecutorsMethods")
    private void ensureExecutor() {
        // release shuts down the executor and sets it to null, so the next start or stop builds a
        // new one here.
        if (executor == null || executor.isShutdown() || executor.isTerminated()) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    /**
     * 按配置创建AudioRecord并读取录制参数
     */
    private void prepareRecorder() {
        VoiceLog.logStartRecord("[AudioRecordManager] start record prepare");
        VoiceLogger.logService.d("gsdk_voice_service", "AudioRecordManager -> prepare, start record prepare");
        try {
            int sample = config.getSampleRate();
            int encodeFormat = config.getAudioFormat();
            int channelInConfig = AudioFormat.CHANNEL_IN_MONO;

            bufferSize = AudioRecord.getMinBufferSize(sample, AudioFormat.CHANNEL_IN_MONO, encodeFormat);
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sample, channelInConfig, encodeFormat, bufferSize);
            status = RecordStatus.STATUS_READY;	// 确保状态为ready
            // The listener and both limit fields are read from config again on every prepare.
            listener = config.getListener();
            minRecordMs = config.getMinRecordMs();
            maxRecordMs = config.getMaxRecordMs();
        } catch (Exception e) {
            VoiceLog.logStartRecord("[AudioRecordManager] start record prepare error = " + e.toString());
            VoiceLogger.logService.d("gsdk_voice_service", "AudioRecordManager -> prepare, start record prepare error = " + e);
            // A failure leaves status at NO_READY, so start skips the START transition and
            // startRecording then fails.
            releaseResources(false);
        }
    }

    @Override
    public void stop() {
        stopRecording(false);
    }

    @Override
    public boolean isRecording() {
        return recording;
    }

    @Override
    public void cancel() {
        stopRecording(true);
    }

    private void stopRecording(final boolean cancel) {
        // READY appears only inside start, before start moves to START. NO_READY covers recorders
        // that were never started, were released, or failed to prepare.
        if (status == RecordStatus.STATUS_NO_READY || status == RecordStatus.STATUS_READY) {
            VoiceLog.logStopRecord(cancel, "[AudioRecordManager] needn't to stop, status = " + status);
            VoiceLogger.logService.d("gsdk_voice_service", "AudioRecordManager -> stop, needn't to stop, status = " + status);
            return;
        }
        if (status == RecordStatus.STATUS_STOP) {
            VoiceLog.logStopRecord(cancel, "[AudioRecordManager] already stopped");
            VoiceLogger.logService.d("gsdk_voice_service", "AudioRecordManager -> stop, already stopped");
            return;
        }
        VoiceLog.logStopRecord(cancel, "[AudioRecordManager] stop");
        VoiceLogger.logService.d("gsdk_voice_service", "AudioRecordManager -> stop");
        ensureExecutor();
        // A stop can come before the executor has started the recorder.
        if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {
            recorder.stop();
        }
        // Setting STOP ends the write loop after its current read. finishRecording is queued after
        // this, so it runs once that loop has returned.
        status = RecordStatus.STATUS_STOP;
        // Duration is measured at the stop call. A stop 800 ms after capture began gives 800, and
        // with minRecordMs at 1000 that ends in onError(-1).
        durationMs = SystemClock.uptimeMillis() - startTime;
        executor.submit(() -> {
            finishRecording(cancel);
        });
    }

    /**
     * Converts first, then releases, then picks one callback in this order. A take that is too
     * short and not cancelled gives onError(-1) even if conversion worked. A cancelled take gives
     * onCancel. A failed conversion gives onError(-2). Anything else gives onSuccess. A cancel
     * still converts and then deletes the WAV.
     */
    private void finishRecording(boolean cancelled) {
        timer.cancel();
        boolean converted = convertPcmToWav(pcmFile, wavFile);
        releaseResources(false);
        recording = false;
        // 录制时间过短统一提示时间过短
        if (!cancelled && durationMs < minRecordMs) {
            if (wavFile != null) {
                wavFile.delete();
            }
            if (listener != null) {
                listener.onError(-1);
            }
        } else if (cancelled) {
            if (wavFile != null) {
                wavFile.delete();
            }
            if (listener != null) {
                listener.onCancel();
            }
        } else if (!converted) {
            // The WAV file is missing or incomplete: the recording ends with an error.
            if (wavFile != null) {
                wavFile.delete();
            }
            if (listener != null) {
                listener.onError(-2);
            }
        } else {
            // 回调成功
            if (listener != null) {
                listener.onSuccess(wavFile, durationMs);
            }
        }
    }

    /**
     * 释放资源逻辑
     */
    @Override
    public void release() {
        // Unlike the internal releases, this also shuts down the executor.
        releaseResources(true);
    }

    private void releaseResources(boolean shutdownExecutor) {
        VoiceLog.logReleaseRecord("[AudioRecordManager] release");
        VoiceLogger.logService.d("gsdk_voice_service", "AudioRecordManager -> release");
        try {
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            // NO_READY also makes any later stop or cancel a no-op until the next start.
            status = RecordStatus.STATUS_NO_READY;
        } catch (Exception e) {
            VoiceLog.logReleaseRecord("[AudioRecordManager] release error = " + e.toString());
            VoiceLogger.logService.d("gsdk_voice_service", "AudioRecordManager -> release error = " + e);
        }
        if (executor != null && shutdownExecutor) {    // maybe null
            executor.shutdown();
            executor = null;
        }
    }


    /**
     * pcm文件转wav文件
     *
     * @return 转换成功or失败
     */
    private boolean convertPcmToWav(File pcmFileTemp, File wavFileTemp) {
        if (pcmFileTemp == null || !pcmFileTemp.exists()) { // pcm文件不存在
            return false;
        }
        if (wavFileTemp == null) {
            return false;
        }
        int totalAudioLen = 0;
        int totalDataLen = 0;
        int channels = 1;
        byte[] data = new byte[8192];
        int pcmSize = 0;
        // The PCM length becomes the data size. At the default 16000 Hz mono 16-bit, a 59 s take
        // is 59 × 32000 = 1,888,000 bytes, well inside int range.
        totalAudioLen = (int) pcmFileTemp.length();
        // 36 is the 44-byte header minus those first 8 bytes.
        totalDataLen = totalAudioLen + 36; //不包含前8个字节的WAV文件总长度
        // 任何一种文件在头部添加相应的头文件才能够确定的表示这种文件的格式。
        // wave是RIFF文件结构，每一部分为一个chunk，其中有RIFF WAVE chunk， FMT Chunk，Fact chunk,Data chunk,其中Fact chunk是可以选择的.

        WavHeader wavHeader = new WavHeader();

        wavHeader.channelCount = totalDataLen;
        wavHeader.subchunk1Size = 16; //没有附加信息，该部分的值为16，如果包含附加部分，则大于16
        wavHeader.audioFormat = 1; //HEX = 1, 表示PCM编码
        // 通道数
        wavHeader.numChannels = (short) channels; //单声道为1，双声道为2
        // 采样率，每个通道的播放速度
        wavHeader.sampleRate = config.getSampleRate(); //采样频率
        // 每个样本的数据位数
        wavHeader.bitsPerSample = 16; //每个采样点的位数，如果有多个声道则采样处一次存储
        // 块对齐大小

        wavHeader.blockAlign = (short) (wavHeader.numChannels * wavHeader.bitsPerSample / 8); //一个采样点的字节数
        // 波形数据传输速率(每秒平均字节数)
        wavHeader.byteRate = wavHeader.blockAlign * wavHeader.sampleRate;
        // 数据的大小
        wavHeader.dataSize = totalAudioLen;
        // With one channel and 16 bits, blockAlign is 2 and byteRate is 2 × 16000 = 32000 at the
        // default rate. The header must serialise to exactly 44 bytes, or conversion fails.
        byte[] header = wavHeader.toByteArray();
        if (!(header.length == 44)) {
            return false;
        } else {

            //remove the old another tmp wav file.
            if (wavFileTemp != null && wavFileTemp.exists()) {
                wavFileTemp.delete();
            }

            // 开始合成wav文件
            BufferedInputStream pcmBis = null;
            OutputStream wavBos = null;
            try {

                wavBos = new BufferedOutputStream(new FileOutputStream(wavFileTemp));
                // The header goes first, then the PCM bytes are copied behind it in 8192-byte
                // chunks.
                wavBos.write(header, 0, header.length);      //write header

                //input stream for reading pcm file
                pcmBis = new BufferedInputStream(new FileInputStream(pcmFileTemp));

                // copy the pcm data behind the header
                while ((pcmSize = pcmBis.read(data)) != -1) {
                    wavBos.write(data, 0, pcmSize);
                }

                // The WAV stream is closed before the PCM file is deleted, and the PCM file is
                // deleted only on this path. An IOException keeps it and returns false.
                wavBos.close();
                pcmFileTemp.delete();

                return true;
            } catch (IOException e) {
                VoiceLog.logCancelRecord("[AudioRecordManager]: makePCMFileToWAVFile error = " + e.toString());
                VoiceLogger.logService.d("gsdk_voice_service", "AudioRecordManager -> makePCMFileToWAVFile error = " + e);
                return false;
            } finally {
                VoiceFileUtils.closeQuietly(pcmBis);
                VoiceFileUtils.closeQuietly(wavBos);
            }
        }
    }
}
