package com.bytedance.ttgame.module.rtc.api;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * Voice-room service. Per its contract, init(RtcConfig) must run before any other method. In
 * muteUserByUid and muteAllUsers the boolean means "receive": true keeps audio, false mutes it,
 * which is the reverse of what the method names suggest. All volume setters share one scale of [0,
 * 400], where 100 is the original level and 400 is four times it, so a value of 50 plays at half
 * volume. enableRangeAudio and setAudioPerfProfile only take effect if called before joinRoom. The
 * position and range calls only act in object volume mode. Receiving by team only works once
 * configTeamId has been set. setAudioReceiveMode documents 0 for success and -1 for failure; the
 * other int-returning setters do not state their codes. The deprecated overloads without an
 * Activity remain alongside the ones that take it.
 */
public interface IRtcService extends IModuleApi {

    /**
     * Interface fields are implicitly public static final, so every implementer and caller shares
     * this single TAG value.
     */
    String TAG = "{gsdk_voice}";

    /**
     * 初始化SDK，在使用其他 API 前必须使用此方法进行初始化
     *
     * @param rtcConfig 初始化参数
     */
    void init(RtcConfig rtcConfig);

    /**
     * 加入语音房间
     *
     * @param activity      当前页面的activity
     * @param roomId        房间ID
     * @param uid           用户ID
     * @param token         OpenAudio认证Token
     * @param callback      回调
     */
    void joinRoom(Activity activity,
                  @NonNull String roomId,
                  @NonNull String uid,
                  @NonNull String token,
                  @NonNull AudioCallback callback);

    /**
     * 离开语音房间
     */
    void leaveRoom();

    /**
     * #### 简述
     * 开启或停止采集本地的音频
     * <p>
     * #### 详述
     * 该方法会通过 Audio Engine 向云端发送开启或停止采集本地的音频的请求
     * <p>
     * #### 注意事项
     * <p>
     * Audio Engine 进入 disconnected 的状态下，调用该方法无响应且无返回
     *
     * @param activity 当前页面的activity
     * @param isLocalAudioEnabled 是否采集本地的音频 <p>
     *        true: （默认）采集本地的音频 <p>
     *        false: 停止采集本地的音频
     */
    int enableLocalAudio(Activity activity, boolean isLocalAudioEnabled);

    /**
     * #### 简述
     * 设置是否按空间位置加入房间
     * <p>
     * #### 详述
     * 该方法应在加入房间前设置
     * <p>
     * #### 注意事项
     * <p>
     * 该方法仅在对象音量模式下生效
     *
     * @param isRangeAudioEnabled 是否按空间位置加入房间
     */
    int enableRangeAudio(boolean isRangeAudioEnabled);

    /**
     * #### 简述
     * 设置是否禁止 app 打开本地麦克风
     * <p>
     * #### 详述
     * 禁止 app 打开本地麦克风之后没有采集声音的能力，不影响播放声音
     *
     * @param isDisabled 是否禁止麦克风 <p> true: 禁止 app 打开本地麦克风，没有采集声音的能力 <p> false: (默认)
     *                   允许 app 打开本地麦克风，有采集声音的能力
     */
    @Deprecated
    int disableMicrophone(boolean isDisabled);

    /**
     * #### 简述
     * 设置是否禁止 app 打开本地麦克风
     * <p>
     * #### 详述
     * 禁止 app 打开本地麦克风之后没有采集声音的能力，不影响播放声音
     *
     * @param activity 当前页面的activity
     * @param isDisabled 是否禁止麦克风 <p> true: 禁止 app 打开本地麦克风，没有采集声音的能力 <p> false: (默认)
     *                   允许 app 打开本地麦克风，有采集声音的能力
     */
    int disableMicrophone(Activity activity, boolean isDisabled);

    /**
     * #### 简述
     * 修改用户角色为普通用户或主播
     * <p>
     * #### 详述
     * 普通用户的上行音频流为空，主播的上行音频流为本地麦克风采集的音频流
     * <p>
     * #### 注意事项
     * <p>
     * 调用成功仅意味着本地状态改变。Audio Engine 做上行编解码与流优化时会用此状态改变上行网络质量评分，主播与观众统计分别进行 调用此方法所对应的角色权限应与 Token 一致
     *
     * @param role 待设置的用户角色 <p> 1: 普通用户 <p> 2: 主播 (默认)
     */
    int setClientRole(int role);


    /**
     * #### 简述 设置在点对点通信时是否接收对方的音频
     * <p>
     * #### 详述 该方法可以用于允许或禁止接收任意或全部音频流。
     * <p>
     * #### 注意事项 Audio Engine 进入 disconnected 的状态下，调用该方法无响应且无返回。 <p>
     *
     * @param userId   用户ID
     * @param isEnable 是否音频流 <p> true：接收对方音频（默认） <p> false: 拒绝接收对方音频
     */
    int muteUserByUid(@NonNull String userId, boolean isEnable);

    /**
     * #### 简述
     * 设置是否接接收所有对方的音频
     * <p>
     * #### 详述
     * 该方法可以用于允许或禁止接收所有音频流
     * <p>
     * #### 注意事项
     * <p>
     * Audio Engine 进入 disconnected 的状态下，调用该方法无响应且无返回
     *
     * @param isEnabled 是否接收音频流 <p> true：接收音频（默认） <p> false: 拒绝接收音频
     */
    int muteAllUsers(boolean isEnabled);

    /**
     * #### 简述
     * 调节房间内对方生效音频的播放音量。会影响耳返音量
     * <p>
     * #### 详述
     * 调用 adjustPlaybackSignalVolume 后，所有对方生效语音的音量都会受到影响
     * <p>
     * #### 注意事项
     * <p>
     * Volume 的值为整数，0 为静音，100 为原始音量，400 为原始音量的四倍。
     *
     * @param volume 播放音量 范围是 [0, 400] 0：静音 <p> 100：原始音量 <p> 400：最大可为原始音量的 4 倍（自带溢出保护）
     */
    int adjustPlaybackSignalVolume(int volume);

    /**
     * #### 简述
     * 调节采集音量
     * <p>
     * #### 详述
     * 该方法可以用于调节录音信号音量。
     * <p>
     * #### 注意事项
     * <p>
     * Volume 的值为整数，0 为静音，100 为原始音量，400 为原始音量的四倍。
     *
     * @param volume 采集音量 范围是 [0, 400] 0：静音 <p> 100：原始音量 <p> 400：最大可为原始音量的 4 倍（自带溢出保护）
     */
    int adjustRecordingSignalVolume(int volume);

    /**
     * #### 简述 调整其它用户在本地播放时的音量。
     * <p>
     * #### 详述
     * <p>
     * #### 注意事项
     *
     * @param userId 用户ID
     * @param volume 播放音量 范围是 [0, 400] <p> 0: 静音 <p> 100: (默认) 原始音量 <p> 400: 最大可为原始音量的 4 倍(自带溢出保护)
     */
    void adjustRemoteAudioVolume(@NonNull String userId, int volume);

    /**
     * #### 简述 更新使用的Token
     * <p>
     * #### 详述
     * 调用此 API 后，Audio Engine 会带着新的 Token 重连服务器。
     * <p>
     * #### 注意事项
     * <p>
     * 仅在使用动态密钥时，才应该调用此方法。
     *
     * @param token 从服务端获取的新的 Token
     */
    int renewToken(String token);

    /**
     * #### 简述
     * 更新位置
     * <p>
     * #### 详述
     * 此方法调用后，位置会同步给房间内的用户。
     * <p>
     * #### 注意事项
     * <p>
     * 该方法仅在对象音量模式下生效
     *
     * @param posX x轴坐标
     * @param posY y轴坐标
     * @param posZ z轴坐标
     */
    int updateSelfPosition(int posX, int posY, int posZ);

    /**
     * #### 简述
     * 更新空间音频听音距离
     * <p>
     * #### 详述
     * 听音距离取决于该方法中传入的音频接收距离下限和上限。
     * <p>
     * #### 注意事项
     * <p>
     * 该方法仅在对象音量模式下生效
     *
     * @param close 音频接收距离下限
     * @param far   音频接收距离上限
     */
    int updateAudioReceiveRange(int close, int far);

    /**
     * #### 简述
     * 设置采集的音频模式
     * <p>
     * #### 详述
     * #### 注意事项
     *
     * @param audioSendMode 音频采集模式
     */
    @Deprecated
    int setAudioSendMode(RangeAudioMode audioSendMode);


    /**
     * #### 简述
     * 设置采集的音频模式
     * <p>
     * #### 详述
     * #### 注意事项
     *
     * @param activity 当前页面的activity
     * @param audioSendMode 音频采集模式
     */
    int setAudioSendMode(Activity activity, RangeAudioMode audioSendMode);

    /**
     * 设置SDK的采集、收听对象类型(根据Uid或者根据组队信息）
     * <p>
     * #### 详述
     * #### 注意事项
     *
     * @param audioReceiveMode 采集对象类型
     *
     * @return 0: 方法调用成功；-1: 方法调用失败
     */
    int setAudioReceiveMode(RangeAudioMode audioReceiveMode);

    /**
     * 添加并配置组队信息;根据组队信息来过滤范围语音的用户（使用setAudioReceiveMode按组队接收时必须设置）
     * <p>
     * #### 注意事项
     * <p>
     * 使用setAudioReceiveMode按组队接收时必须使用此方法进行设置组队Id，否则将无效
     *
     * @param teamId 添加的组队ID
     */
    int configTeamId(String teamId);

    /**
     * 设置音频配置模式, 只会在加入房间前生效
     *
     * @param profile 模式
     */
    void setAudioPerfProfile(AudioPerfProfile profile);

    /**
     * <p>
     * #### 注意事项
     *  当enable=false时,也会设置是否进房自动开启本地音频发布，但此时声音主要使用方法enableLocalAudio来控制
     */
    int setDefaultLocalAudioEnable(boolean enable);
}
