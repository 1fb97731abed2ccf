/*
 * Stand-in for NoHttp's DownloadQueue (com.yanzhenjie.nohttp, not served by any registry): each
 * added request is downloaded with HttpURLConnection on the queue's worker thread, one after the
 * other, and the listener is told of start, progress, finish or error on the main thread.
 */
package com.yanzhenjie.nohttp.download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.ServerError;
import com.yanzhenjie.nohttp.error.StorageReadWriteError;
import com.yanzhenjie.nohttp.error.StorageSpaceNotEnoughError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadQueue {
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * One worker thread here, so added downloads run strictly one after another, unlike NoHttp,
     * whose newDownloadQueue() runs several downloads at once.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "NoHttp-download");
        thread.setDaemon(true);
        return thread;
    });

    public void add(final int what, final DownloadRequest request, final DownloadListener listener) {
        worker.execute(() -> {
            try {
                download(what, request, listener);
            } catch (final Exception e) {
                main.post(() -> listener.onDownloadError(what, e));
            }
        });
    }

    private void download(final int what, DownloadRequest request, final DownloadListener listener) throws Exception {
        URL url;
        URLConnection connection;
        try {
            url = new URL(request.url);
            connection = url.openConnection();
        } catch (MalformedURLException e) {
            throw new URLError(request.url);
        }
        if (!(connection instanceof HttpURLConnection)) {
            throw new URLError(request.url);
        }
        HttpURLConnection conn = (HttpURLConnection) connection;
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            int code = conn.getResponseCode();
            if (code >= 400) {
                throw new ServerError("HTTP " + code);
            }
            final long total = conn.getContentLengthLong();
            final Headers headers = new Headers();
            File folder = new File(request.fileFolder);
            final File file = new File(folder, fileName(conn, url));
            if (file.exists() && !request.isDeleteOld) {
                // 不删除旧文件时，已有的同名文件就是下载结果
                main.post(() -> {
                    listener.onStart(what, false, file.length(), headers, file.length());
                    listener.onFinish(what, file.getAbsolutePath());
                });
                return;
            }
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new StorageReadWriteError("can't create " + folder);
            }
            if (total > 0 && folder.getUsableSpace() < total) {
                throw new StorageSpaceNotEnoughError(folder + " has " + folder.getUsableSpace() + " bytes free");
            }
            // Every download here starts from byte 0 into a fresh temp file, so isResume is always
            // false and rangeSize always 0, unlike NoHttp, which can resume a partial file with a
            // Range request.
            main.post(() -> listener.onStart(what, false, 0, headers, total));

            // 先写入临时文件，完整下载后再改名，半截的文件不会被当成结果
            File temp = new File(folder, file.getName() + ".download");
            long begin = SystemClock.elapsedRealtime();
            long count = 0;
            int lastProgress = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = conn.getInputStream(); OutputStream out = openOutput(temp)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    try {
                        out.write(buffer, 0, n);
                    } catch (IOException e) {
                        throw new StorageReadWriteError(e.getMessage());
                    }
                    count += n;
                    int progress = total > 0 ? (int) (count * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        long elapsed = Math.max(1, SystemClock.elapsedRealtime() - begin);
                        final int p = progress;
                        final long c = count;
                        final long speed = count * 1000 / elapsed;
                        main.post(() -> listener.onProgress(what, p, c, speed));
                    }
                }
            }
            if (file.exists() && !file.delete() || !temp.renameTo(file)) {
                throw new StorageReadWriteError("can't write " + file);
            }
            main.post(() -> listener.onFinish(what, file.getAbsolutePath()));
        } catch (UnknownHostException e) {
            throw new UnKnownHostError(e.getMessage());
        } catch (SocketTimeoutException e) {
            throw new TimeoutError(e.getMessage());
        } catch (IOException e) {
            throw new NetworkError(e.getMessage());
        } finally {
            conn.disconnect();
        }
    }

    private static OutputStream openOutput(File file) throws StorageReadWriteError {
        try {
            return new FileOutputStream(file);
        } catch (IOException e) {
            throw new StorageReadWriteError(e.getMessage());
        }
    }

    /** 服务器在 Content-Disposition 里给的文件名，否则 URL 路径的最后一段 */
    private static String fileName(HttpURLConnection conn, URL url) {
        String disposition = conn.getHeaderField("Content-Disposition");
        if (disposition != null && disposition.contains("filename=")) {
            String name = disposition.substring(disposition.indexOf("filename=") + 9).replace("\"", "").trim();
            if (!name.isEmpty()) {
                return new File(name).getName();
            }
        }
        String path = url.getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.isEmpty() ? Integer.toHexString(url.toString().hashCode()) : name;
    }
}
