/*
 * Plays one audio file through MediaPlayer, switching between loudspeaker and earpiece as the
 * proximity sensor reports near or far, and holding transient audio focus while playing. play, the
 * speaker switch and error retries all go through startPlayback, which checks the file, reports
 * onPlayStart and queues startPlaying on a single-thread executor. Prepare, start, stop and
 * release tasks run there one at a time, in the order they were submitted. Sensor, focus,
 * completion and error callbacks feed back into this path, so fields such as speakerMode,
 * stopRequested, lastPlayPosition and retryCount are shared across threads. The listener and play
 * mode come from the config given to setConfig; until then the default config built in the
 * constructor is used.
 */
package gsdk.impl.voice.DEFAULT;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.PowerManager;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 音频播放
 */
public class AudioPlayerManager implements SensorEventListener, MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener, AudioPlayer {

  private final Context context;

  /**
   * Replaced by setConfig; prepare reads its play mode on every preparation.
   */
  private AudioPlayerConfig audioSource;
  private AudioPlayListener listener;
  private AudioManager audioManager;
  private MediaPlayer mediaPlayer;
  private SensorManager sensorManager;
  private Sensor proximitySensor;

  private PowerManager powerManager;
  private PowerManager.WakeLock wakeLock;

  private File audioFile;
  private ExecutorService executor;
  /**
   * Millisecond offset to resume from. A speaker switch keeps it, while starting a different file
   * or resetState clears it.
   */
  private int lastPlayPosition;

  private AudioManager.OnAudioFocusChangeListener focusChangeListener;
  /**
   * Errors since the last play, speaker switch or new file; onError gives up once this passes
   * five.
   */
  private int retryCount;
  /**
   * Tracks held focus so that request and abandon are not repeated.
   */
  private boolean focusGranted = false;

  /**
   * Volatile because sensor callbacks write these flags and executor tasks read them.
   */
  private volatile boolean speakerMode = true;
  private volatile boolean stopRequested = false;
  /**
   * Routing saved just before switching to the earpiece, and put back when returning to speaker
   * mode.
   */
  private boolean savedSpeakerphone = true;
  private int savedAudioMode = AudioManager.MODE_NORMAL;

  /**
   * 播放器初始化方式
   *
   * @param context 上下文
   */
  public AudioPlayerManager(Context context) {
    this.context = context;
    // A single thread makes prepare, start, stop and release run one at a time, in submit order.
    executor = Executors.newSingleThreadExecutor();
    audioSource = new AudioPlayerConfig();
    initFocusListener();
  }

  private void initFocusListener() {
    focusChangeListener = this::handleFocusChange;
  }

  private void handleFocusChange(int focusChange) {
    // Every kind of gain sets the flag, and every kind of loss, including the duckable one, stops
    // playback rather than lowering the volume.
    switch (focusChange) {
      case AudioManager.AUDIOFOCUS_GAIN:
      case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
        //获得焦点
        focusGranted = true;
        break;
      case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
        //获得焦点
        focusGranted = true;
        break;
      case AudioManager.AUDIOFOCUS_LOSS:
        //失去焦点
        focusGranted = false;
        stop();
        break;
      case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
        //暂时失去焦点
        focusGranted = false;
        stop();
        break;
      case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
        //暂时失去焦点,但是可以在低音量的情况下播放
        focusGranted = false;
        stop();
        break;
    }
  }

  /**
   * 设置播放配置
   */
  @Override
  public void setConfig(AudioPlayerConfig source) {
    // The listener reference is read once here, so a listener set on the config later is not
    // picked up until setConfig is called again.
    this.audioSource = source;
    this.listener = audioSource.getListener();
  }

  /**
   * 设置扬声器 and 听筒模式
   */
  private void setSpeakerMode(boolean spk) {
    // Does nothing when the mode is unchanged, so repeated identical sensor readings do not
    // restart playback.
    if (spk == speakerMode) {
      return;
    }
    speakerMode = spk;

    retryCount = 0; // 切换扬声器/听筒模式，也算重新播放；重置重试计数
    // If the player is at 12000 ms, that offset is kept and the restart on the same file seeks
    // back to 12000 ms; if nothing is playing, the restart begins at 0.
    lastPlayPosition = isPlaying() ? mediaPlayer.getCurrentPosition() : 0;
    startPlayback(audioFile, true);
  }

  /**
   * 初始化传感器、音频设置和播放器
   */
  private void prepare() {
    VoiceLog.logStartPlay("[AudioPlayerManager] prepare");
    VoiceLogger.log_d("gsdk_voice_service", "AudioPlayerManager -> prepare");
    if (audioManager == null) {
      audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    if (sensorManager == null) {
      sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }
    if (sensorManager != null && proximitySensor == null) {
      proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
    }

    if (powerManager == null) {
      powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    }

    // Proximity wake lock, created once and only on API 21 and later; onSensorChanged acquires and
    // releases it.
    if (powerManager != null && wakeLock == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "Aweme-IM:audio_player_lock");
    }

    // The sensor is registered only in play mode 0; in other modes no sensor events arrive, so
    // routing stays on speaker.
    boolean usePlayModel = audioSource.getPlayMode() == 0;
    if (usePlayModel && sensorManager != null && proximitySensor != null) {
      sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    if (audioManager != null) {
      // A headset or Bluetooth output takes priority: the speakerphone is turned off and nothing
      // is saved or restored.
      if (audioManager.isWiredHeadsetOn() || audioManager.isBluetoothScoOn() || audioManager.isBluetoothA2dpOn()) {
        audioManager.setSpeakerphoneOn(false);
      } else if (speakerMode) {
        // 还原之前保存的扬声器状态和音频模式
        audioManager.setSpeakerphoneOn(savedSpeakerphone);
        audioManager.setMode(savedAudioMode);
      } else {
        // 保存当前设置后切换到听筒
        savedSpeakerphone = audioManager.isSpeakerphoneOn();
        savedAudioMode = audioManager.getMode();
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
      }
    }

    // The player is created once and reused through reset; onError and releaseResources null it to
    // force a new one.
    if (mediaPlayer == null) {
      mediaPlayer = new MediaPlayer();
      mediaPlayer.setVolume(1, 1);
      mediaPlayer.setLooping(false);
      mediaPlayer.setOnErrorListener(this);
      mediaPlayer.setOnCompletionListener(this);
    } else {
      mediaPlayer.reset();
    }

    try {
      mediaPlayer.setDataSource(audioFile.getAbsolutePath());
      // The stream follows the mode set above. Earpiece routing uses MODE_IN_COMMUNICATION, which
      // selects STREAM_VOICE_CALL; otherwise STREAM_MUSIC is used.
      int mode = audioManager.getMode();
      if (mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION) {
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
      } else {
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      }

      // The synchronous prepare blocks only the executor thread.
      mediaPlayer.prepare();
    } catch (Exception e) {
      VoiceLog.logStartPlay("[AudioPlayerManager] prepare failed -->" + e.toString());
      VoiceLogger.log_d("gsdk_voice_service", "AudioPlayerManager -> prepare failed -->" + e);
      // False keeps the sensor, wake lock and executor. The release task queues behind the running
      // startPlaying, so it runs after that method returns.
      releaseAsync(false);
      // startPlaying then stops before starting the player, and the listener hears the error.
      stopRequested = true;
      if (listener != null) {
        listener.onPlayError(-1);
      }
    }
  }

  /**
   * 调用播放
   *
   * @param audioFile 文件
   */
  @Override
  public void play(File audioFile) {
    retryCount = 0;
    startPlayback(audioFile, true);
  }

  private void startPlayback(File audioFile, boolean immediately) {
    // Every caller in this class passes true, so a file that is already playing is restarted
    // rather than skipped.
    if (isPlaying() && !immediately) {
      VoiceLog.logStartPlay("[AudioPlayManager]already started");
      VoiceLogger.log_d("gsdk_voice_service", "AudioPlayerManager -> already started");
      return;
    }

    // An invalid file reports error -1 and queues nothing; the audioFile field keeps its previous
    // value.
    if (audioFile == null || !audioFile.exists() || !audioFile.isFile()) {
      if (audioFile == null) {
        VoiceLog.logStartPlay("[AudioPlayManager] file == null");
        VoiceLogger.log_d("gsdk_voice_service", "AudioPlayerManager -> start file == null");
      } else if (!audioFile.exists()) {
        VoiceLog.logStartPlay("[AudioPlayManager] file不存在");
        VoiceLogger.log_d("gsdk_voice_service", "AudioPlayerManager -> start file不存在");
      } else if (!audioFile.isFile()) {
        VoiceLog.logStartPlay("[AudioPlayManager] file不是文件");
        VoiceLogger.log_d("gsdk_voice_service", "AudioPlayerManager -> start file不是文件");
      }
      if (listener != null) {
        listener.onPlayError(-1);
      }
      return;
    }

    // A new file clears the retry count and resume offset, while the same file (a speaker switch
    // or retry) keeps the offset.
    if (!(audioFile.equals(this.audioFile))) {
      retryCount = 0;
      lastPlayPosition = 0;
    }

    this.audioFile = audioFile;

    VoiceLog.logStartPlay("[AudioPlayManager] start");
    VoiceLogger.log_d("gsdk_voice_service", "AudioPlayerManager -> start");

    // Reported before preparation, so onPlayStart can be followed by onPlayError from prepare.
    if (this.listener != null) {
      this.listener.onPlayStart();
    }

    // Recreated after a release has shut the executor down, so play still works after release.
    if (executor == null || executor.isShutdown() || executor.isTerminated()) {
      executor = Executors.newSingleThreadExecutor();
    }

    // Cleared before submitting. A stop that arrives before the task runs sets it again, and
    // startPlaying then quits after prepare.
    stopRequested = false;
    executor.submit(this::startPlaying);
  }

  /**
   * 开始播放
   */
  private void startPlaying() {
    try {
      prepare();
      // Set by stop or by a failed prepare; the sensor is unregistered here because prepare may
      // just have registered it.
      if (stopRequested) {
        if (sensorManager != null) {
          sensorManager.unregisterListener(this);
        }
        return;
      }
      // Focus is requested only after prepare succeeds and no stop is pending.
      requestAudioFocus();

      if (lastPlayPosition > 0) {
        VoiceLog.logStartPlay("[AudioPlayManager] mLastPlayPosition >0, seekTo: " + lastPlayPosition);
        VoiceLogger.log_d("gsdk_voice_service", "AudioPlayerManager -> start mLastPlayPosition >0, seekTo: " + lastPlayPosition);
        // The seek happens before start so playback resumes at the saved offset.
        mediaPlayer.seekTo(lastPlayPosition);
      }

      mediaPlayer.start();
    } catch (Exception e) {
      VoiceLog.logStartPlay("[AudioPlayManager] start error --> " + e.toString());
      VoiceLogger.log_d("gsdk_voice_service", "AudioPlayerManager -> start error -->" + e);
    }
  }

  @Override
  public void stop() {
    stopAsync(false);
  }

  public void stopAsync(boolean fromSensor) {
    // Sensor-triggered stops are ignored while playback is on the earpiece.
    if (fromSensor && !speakerMode) {
      return;
    }
    stopRequested = true;

    // Unregistered first so that no further speaker switches happen during the stop.
    if (sensorManager != null) {
      sensorManager.unregisterListener(this);
    }

    // When nothing is playing, routing and focus are restored at once on the calling thread, and
    // onPlayStop is not reported.
    if (!isPlaying()) {
      VoiceLog.logStopPlay("[AudioPlayManager]already stopped");
      VoiceLogger.log_d("gsdk_voice_service", "AudioPlayerManager -> already stopped");
      resetState();
      return;
    }

    VoiceLog.logStopPlay("[AudioPlayManager]stop");
    VoiceLogger.log_d("gsdk_voice_service", "AudioPlayerManager -> stop");

    if (executor == null || executor.isShutdown() || executor.isTerminated()) {
      executor = Executors.newSingleThreadExecutor();
    }

    // Queued behind any pending prepare or start task.
    executor.submit(this::stopPlayer);
  }

  private void stopPlayer() {
    try {
      // onPlayStop and resetState run only if stop succeeds; if it throws, the failure is only
      // logged.
      mediaPlayer.stop();
      if (this.listener != null) {
        this.listener.onPlayStop();
      }
      resetState();
    } catch (Exception e) {
      VoiceLog.logStopPlay("[AudioPlayManager] MediaPlayer-Stop-Error --->" + e.toString());
      VoiceLogger.log_d("gsdk_voice_service", "AudioPlayerManager -> MediaPlayer-Stop-Error --->" + e);
    }
  }

  private void resetState() {
    // Only the earpiece case needs undoing: it returns to speaker mode, drops the wake lock and
    // restores the saved routing.
    if (!speakerMode) {
      speakerMode = true;
      if (wakeLock != null) {
        // Turning off reference counting lets one release free the lock however many times it was
        // acquired.
        wakeLock.setReferenceCounted(false);
        wakeLock.release();
      }
      if (audioManager != null) {
        audioManager.setSpeakerphoneOn(savedSpeakerphone);
        audioManager.setMode(savedAudioMode);
      }
    }

    // Cleared so that the next play starts from the beginning.
    lastPlayPosition = 0;
    abandonAudioFocus();
  }

  /**
   * 释放播放器
   */
  @Override
  public void release() {
    releaseAsync(true);
  }

  /**
   * With the flag set, release also unregisters the sensor, drops the wake lock and shuts down the
   * executor.
   */
  private void releaseAsync(boolean flag) {
    VoiceLog.logStartPlay("[AudioPlayManager] release & shutdown = " + flag);
    VoiceLogger.log_d("gsdk_voice_service", "AudioPlayerManager -> release & shutdown = " + flag);
    if (executor == null || executor.isShutdown() || executor.isTerminated()) {
      executor = Executors.newSingleThreadExecutor();
    }
    executor.submit(() -> releaseResources(flag));
  }

  private void releaseResources(boolean shutdown) {
    try {
      if (mediaPlayer != null) {
        // Focus and the focus listener are dropped only when a player existed; requestAudioFocus
        // recreates the listener later.
        mediaPlayer.reset();
        mediaPlayer.release();
        mediaPlayer = null;
        abandonAudioFocus();
        focusChangeListener = null;
      }
    } catch (Exception e) {
      VoiceLog.logStartPlay("[AudioPlayManager] release failed --> " + e.toString());
      VoiceLogger.log_d("gsdk_voice_service", "AudioPlayerManager -> release failed -->" + e);
      e.printStackTrace();
    }

    if (shutdown) {
      if (sensorManager != null) {
        sensorManager.unregisterListener(this);
      }

      if (wakeLock != null && wakeLock.isHeld()) {
        wakeLock.release();
        wakeLock = null;
      }

      // Once this is null, the next startPlayback, stop or release creates a new executor.
      if (executor != null) {
        executor.shutdown();
        executor = null;
      }
    }
  }

  private boolean isPlaying() {
    try {
      // MediaPlayer.isPlaying throws in some player states, and any exception counts as not
      // playing.
      return mediaPlayer != null && mediaPlayer.isPlaying();
    } catch (Exception e) {
    }
    return false;
  }


  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    VoiceLogger.log_d("gsdk_voice_service", "AudioPlayerManager -> onCompletion");
    // Stops the sensor and restores routing and focus before telling the listener.
    if (sensorManager != null) {
      sensorManager.unregisterListener(this);
    }
    resetState();
    if (this.listener != null) {
      this.listener.onPlayComplete();
    }
  }

  @Override
  public boolean onError(MediaPlayer mp, int what, int extra) {
    retryCount++;
    VoiceLogger.log_e("gsdk_voice_service", "onError what = " + what + ", extra = " + extra + ", retryCount = " + retryCount);
    // Errors 1 to 5 release the player and replay the same file from lastPlayPosition; the sixth
    // error is handled as completion. Returning true marks the error as handled, so MediaPlayer
    // does not also call onCompletion.
    if (retryCount > 5) {
      onCompletion(mp);
    } else {
      // Released and nulled so that prepare builds a fresh player.
      mp.release();
      mediaPlayer = null;

      startPlayback(audioFile, true);
    }
    return true;
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    // Readings are ignored while nothing is playing.
    if (!isPlaying()) {
      return;
    }

    // A reading of exactly 0.0 counts as near and moves playback to the earpiece unless a wired
    // headset is on; the wake lock is held for at most 60 seconds.
    if (0.0 == event.values[0]) {
      if (audioManager != null && audioManager.isWiredHeadsetOn()) {
        return;
      }
      setSpeakerMode(false);
      if (wakeLock != null && !wakeLock.isHeld()) {
        wakeLock.acquire(60 * 1000L);
      }
    } else {
      // Any other reading returns playback to the speaker and releases the wake lock.
      setSpeakerMode(true);
      if (wakeLock != null) {
        wakeLock.setReferenceCounted(false);
        wakeLock.release();
      }
    }

  }

  public void requestAudioFocus() {
    if (audioManager == null) {
      audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    if (focusChangeListener == null) {
      initFocusListener();
    }

    // Asks for transient focus on the music stream only when focus is not already held.
    if (!focusGranted && audioManager != null) {
      int result = audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC,
          AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
      if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
        focusGranted = true;
      }
    }
  }

  public void abandonAudioFocus() {
    // Abandons focus only when it is held, so repeated calls from resetState and release are
    // harmless.
    if (focusGranted && audioManager != null) {
      audioManager.abandonAudioFocus(focusChangeListener);
      focusGranted = false;
    }
  }

}
