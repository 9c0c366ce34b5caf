/*
 * Carries network requests for the geckox package over the app's Retrofit service. Each call
 * builds a fresh retrofit instance for the target URL from ModuleManager's IRetrofitService,
 * creates a GeckoNetApi from it and runs the request synchronously. doGet and both doPost methods
 * turn the response into a result holding the headers, the body only for status 200, the status
 * code and any error-body text. They swallow exceptions into a fallback result that carries a
 * method-specific negative code. downloadFile instead streams the body into the given output and
 * rethrows failures.
 */
package gsdk.impl.rn.DEFAULT;

import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.frankie.utils.FileUtils2;
import com.bytedance.react.framework.core.BRNManager;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.net.IRetrofit;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RetrofitNetClient implements com.bytedance.geckox.net.c {

    public static ChangeQuickRedirect changeRedirect;

    @Override
    public com.bytedance.geckox.net.d doGet(final String url) {

        // A non-null PatchProxy result stands in for the whole method body, here and in each
        // method that makes this check.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeRedirect, false, "71cecacc4d0d47e707de9725410ccddd");
        if (result != null) {
            return (com.bytedance.geckox.net.d) result.result;
        }
        try {
            // Sends BRNManager's common parameters with the URL and leaves the query map, headers
            // and extra info null.
            SsResponse<String> response = ModuleManager.INSTANCE.getService(IRetrofitService.class).createNewRetrofit(url)
                    .create(GeckoNetApi.class)
                    .getWithHeaders(true, url, null, null, null, BRNManager.newInstance().getCommonParams()).execute();
            if (response != null) {
                String error = "";
                if (response.errorBody() != null) {
                    error = readErrorBody(response.errorBody());
                }
                // A 404 response, for example, yields a null body, code 404 and the error body's
                // text, while a 200 response carries the body string.
                return new com.bytedance.geckox.net.d(convertHeaders(response.headers()), response.code() == 200 ? response.body() : null, response.code(), error);
            }
        } catch (Exception e) {
        }

        // Reached when execute throws, when the service lookup fails or when the response is null;
        // -401 marks this GET path, with an empty header map and no body.
        return new com.bytedance.geckox.net.d(new HashMap<String, String>(), null, -401, "error happened");
    }

    /**
     * Reads the whole error stream into a string and gives an empty string if reading throws
     * IOException.
     */
    private static String readErrorBody(TypedInput errorBody) {
        try {
            return FileUtils2.readStreamToString(errorBody.in());
        } catch (IOException e) {
            return "";
        }
    }

    private Map<String, String> convertHeaders(List<Header> headers) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{headers}, this, changeRedirect, false, "ab6ab49b1aa376f4b7cdb8235946ed1d");
        if (result != null) {
            return (Map) result.result;
        }
        // Null headers give a null map, unlike the empty map built on the failure paths.
        if (headers == null) {
            return null;
        }

        Map<String, String> map = new HashMap<>();
        // If copying throws, the entries already copied are kept; for a repeated header name the
        // last value wins.
        try {
            for (Header header : headers) {
                map.put(header.getName(), header.getValue());
            }
        } catch (Exception e) {
            //ignore
        }

        return map;
    }

    @Override
    public com.bytedance.geckox.net.d doPost(final String url, final List<Pair<String, String>> params) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, params}, this, changeRedirect, false, "bbf9ad11a72a6e1a7a074ca8ed1741fa");
        if (result != null) {
            return (com.bytedance.geckox.net.d) result.result;
        }

        try {
            IRetrofit retrofit = ModuleManager.INSTANCE.getService(IRetrofitService.class).createNewRetrofit(url);
            // Flattening into a map means a key repeated in params keeps only its last value; null
            // params send no form fields.
            Map<String, String> paramsMap = new HashMap<>();
            if (params != null) {
                for (Pair<String, String> pair : params) {
                    paramsMap.put(pair.first, pair.second);
                }
            }
            SsResponse<String> response = retrofit.create(GeckoNetApi.class).postFormFields(true, url, null, paramsMap, null, BRNManager.newInstance().getCommonParams()).execute();
            if (response != null) {
                String error = "";
                if (response.errorBody() != null) {
                    error = readErrorBody(response.errorBody());
                }
                return new com.bytedance.geckox.net.d(convertHeaders(response.headers()), response.code() == 200 ? response.body() : null, response.code(), error);
            }
        } catch (Exception e) {
        }
        return new com.bytedance.geckox.net.d(new HashMap<String, String>(), null, -400, "error happened");
    }

    @Override
    public com.bytedance.geckox.net.d doPost(final String url, final String jsonParams) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, jsonParams}, this, changeRedirect, false, "26facf0b85e810c936314a49cf82f243");
        if (result != null) {
            return (com.bytedance.geckox.net.d) result.result;
        }

        try {
            IRetrofit retrofit = ModuleManager.INSTANCE.getService(IRetrofitService.class).createNewRetrofit(url);
            // Null or empty JSON becomes an empty body, still sent with the JSON media type.
            String requestParams = TextUtils.isEmpty(jsonParams) ? "" : jsonParams;
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    requestParams);
            SsResponse<String> response = retrofit.create(GeckoNetApi.class).postBody(true, url, null, body, null, BRNManager.newInstance().getCommonParams())
                    .execute();
            if (response != null) {
                String error = "";
                if (response.errorBody() != null) {
                    error = readErrorBody(response.errorBody());
                }
                return new com.bytedance.geckox.net.d(convertHeaders(response.headers()), response.code() == 200 ? response.body() : null, response.code(), error);
            }
        } catch (Exception e) {
        }
        // Same fallback as doGet, coded -402 for the JSON POST, where the form POST uses -400.
        return new com.bytedance.geckox.net.d(new HashMap<String, String>(), null, -402, "error happened");
    }

    @Override
    public void downloadFile(String url, long fileSize, com.bytedance.geckox.buffer.stream.b outputStream) {

        if (PatchProxy.proxy(new Object[]{url, new Long(fileSize), outputStream}, this, changeRedirect, false, "51dd07b8f40f8cb0d1d020100a128f68") != null) {
            return;
        }

        BufferedInputStream bufferedInputStream = null;
        // Declared outside try so the failure message can report the status; it stays 0 if execute
        // itself throws.
        int responseCode = 0;
        try {
            // Common parameters are off here, and fileSize is passed as the @MaxLength value.
            SsResponse<TypedInput> response = ModuleManager.INSTANCE.getService(IRetrofitService.class).createNewRetrofit(url).create(GeckoNetApi.class).downloadStream(false, fileSize, url, null, null, null).execute();
            responseCode = response.code();
            bufferedInputStream = new BufferedInputStream(response.body().in());
            // Copies in 2048-byte chunks; read returns -1 at the end of the stream, and each write
            // passes only the len bytes actually read.
            byte[] bytes1 = new byte[2048];
            int len;
            while ((len = bufferedInputStream.read(bytes1, 0, bytes1.length)) != -1) {
                outputStream.write(bytes1, 0, len);
            }
        } catch (Exception e) {
            // Unlike the other methods, a failure here is not turned into a result; it is thrown
            // with the code and URL in the message and the cause attached.
            throw new RuntimeException("downloadFile failed, code: " + responseCode + ", url:" + url + ", caused by:" + e.getMessage(), e);
        } finally {
            com.bytedance.geckox.utils.d.a(bufferedInputStream);
        }
    }

}
