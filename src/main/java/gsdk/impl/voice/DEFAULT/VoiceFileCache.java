/*
 * Finds voice clips on local storage and keeps the download folder from growing. A lookup by name
 * checks the download copy first and then falls back to the record file of the same name.
 * commitVoice copies a record file to the download name of its voiceId in the background. The
 * constructor queues a single sweep that deletes download entries older than the configured
 * expiry. Both background jobs share one executor.
 */
package gsdk.impl.voice.DEFAULT;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.module.voice.api.VoiceMessageConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class VoiceFileCache {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Taken from the core service as executor 1, the one CloudVoiceRepository uses to save
     * downloads. Without that service, a new single-thread executor is used.
     */
    private ExecutorService executor;
    private final String storePath;

    public VoiceFileCache(VoiceMessageConfig config) {
        ICoreInternalService service = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
        if (service != null) {
            executor = service.getExecutor(1);
        } else {
            executor = Executors.newSingleThreadExecutor();
        }
        storePath = config.getVoiceStorePath();
        // Cleanup runs once per constructed cache, queued at once with no delay. The expiry time
        // and unit only set the age limit.
        scheduleCleanup(config.getExpireTime(), config.getUnit());
    }

    /**
     * 判断本地是否跟该文件名相关的文件
     */
    public boolean hasVoiceFile(String filename) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filename}, this, patchRedirect, false, "36a9a5cbc18b6fbecad5d7f2eabca1d1");
        if (result != null) {
            return (Boolean) result.result;
        }
        File downloadFile = VoiceFileUtils.getDownloadFile(storePath, filename);
        if (downloadFile.exists() && downloadFile.isFile()) {
            return true;
        }
        final File recordFile = VoiceFileUtils.getRecordFile(storePath, filename);
        return recordFile.exists() && recordFile.isFile();
    }

    public File getVoiceFile(String filename) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filename}, this, patchRedirect, false, "b5b45a21f62cb5ab7039ac5ad92a1f94");
        if (result != null) {
            return (File) result.result;
        }
        // If the download copy is absent, the record file is returned without checking that it
        // exists, so callers can test exists() or call hasVoiceFile first.
        final File downloadFile = VoiceFileUtils.getDownloadFile(storePath, filename);
        if (downloadFile.exists() && downloadFile.isFile()) {
            return downloadFile;
        }
        final File recordFile = VoiceFileUtils.getRecordFile(storePath, filename);
        return recordFile;
    }

    /**
     * 上传后，将录音文件复制为以voiceId命名的下载文件
     */
    public void commitVoice(final String recordFileName, final String voiceId) {
        if (PatchProxy.proxy(new Object[]{recordFileName, voiceId}, this, patchRedirect, false, "6d96cc3da20a8b80ca099d45b1601045") != null) {
            return;
        } else {
            // The copy runs later on the executor, so hasVoiceFile(voiceId) may still be false
            // right after this returns. The record file is kept.
            executor.execute(() -> {
                renameVoiceFile(recordFileName, voiceId);
            });
        }
    }

    private void renameVoiceFile(String recordFileName, String voiceId) {
        if (PatchProxy.proxy(new Object[]{recordFileName, voiceId}, this, patchRedirect, false, "1f3dc7d070a477154d6443982d2b9517") != null) {
            return;
        } else {
            final File recordFile = VoiceFileUtils.getRecordFile(storePath, recordFileName);
            final File rename = VoiceFileUtils.getDownloadFile(storePath, voiceId);
            VoiceFileUtils.copyFile(recordFile, rename);
        }
    }


    private void scheduleCleanup(long delay, TimeUnit unit) {
        if (PatchProxy.proxy(new Object[]{new Long(delay), unit}, this, patchRedirect, false, "ff8254231e8ef9ad868956d9b69f1119") != null) {
            return;
        } else {
            executor.execute(() -> cleanupExpired(unit, delay));
        }
    }

    private void cleanupExpired(TimeUnit unit, long delay) {
        if (PatchProxy.proxy(new Object[]{unit, new Long(delay)}, this, patchRedirect, false, "40772d7265398bec96a4e749570a62d7") != null) {
            return;
        }
        // The expiry becomes milliseconds. For example, 7 with TimeUnit.DAYS gives 604,800,000 ms.
        // Only the download folder is swept, never record files.
        final long time = unit.toMillis(delay);
        final String downloadDir = VoiceFileUtils.getDownloadDir(storePath);
        deleteExpiredFiles(downloadDir, time);

    }

    private void deleteExpiredFiles(String path, long delay) {
        if (PatchProxy.proxy(new Object[]{path, new Long(delay)}, this, patchRedirect, false, "3b9915de8e62179fd7de9b0ffb706032") != null) {
            return;
        } else {
            final File file = new File(path);
            if (!file.exists() || !file.isDirectory()) {
                return;
            }
            final File[] files = file.listFiles();
            if (files == null) {
                return;
            }
            // Each top-level entry is judged by its own lastModified, with the current time read
            // anew for each. With a 7-day limit, an 8-day-old file or folder is removed (folders
            // recursively) and a 6-day-old one stays.
            for (File f : files) {
                final long now = System.currentTimeMillis();
                if ((now - f.lastModified()) >= delay) {
                    if (f.isDirectory()) {
                        VoiceFileUtils.deleteRecursively(f);
                    } else {
                        VoiceFileUtils.deleteFile(f);
                    }
                }
            }
        }
    }


}
