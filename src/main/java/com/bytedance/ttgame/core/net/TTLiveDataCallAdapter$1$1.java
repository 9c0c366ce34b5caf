/*
 * Turns the outcome of a retrofit call into an ApiResponse and hands it back to the
 * TTLiveDataCallAdapter$1 held in this$0. For a response it keeps the body on success or builds an
 * error message otherwise, then reads the "link" and "x-tt-logid" headers and parses the link
 * header with TTLiveDataCallAdapter.LINK_PATTERN into a map. Successful and unsuccessful responses
 * both go through access$100, while failures reported to onFailure go through access$200 with an
 * ApiResponse built from the Throwable.
 */
package com.bytedance.ttgame.core.net;

import androidx.collection.ArrayMap;

import com.bytedance.frankie.utils.FileUtils2;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.ttgame.main.internal.net.ApiResponse;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import timber.log.Timber;

public class TTLiveDataCallAdapter$1$1 implements Callback {
    final TTLiveDataCallAdapter$1 this$0;

    TTLiveDataCallAdapter$1$1(TTLiveDataCallAdapter$1 adapterCall) {
        this.this$0 = adapterCall;
    }

    @Override
    public void onResponse(Call call, SsResponse response) {
        int code = response.code();
        new HashMap<>();
        Object body = null;
        Object errorMessage = null;
        if (response.isSuccessful()) {
            body = response.body();
        } else {
            String message = null;
            if (response.errorBody() != null) {
                try {
                    // The whole error body stream is read as text; an IOException is logged and
                    // leaves message null, which leads to the reason-phrase fallback below.
                    message = FileUtils2.readStreamToString(response.errorBody().in());
                } catch (IOException e) {
                    Timber.e(e, "error while parsing response");
                }
            }

            // fall back to the HTTP reason phrase when there is no error body
            if (message != null && message.trim().length() != 0) {
                errorMessage = message;
            } else {
                // A body of only whitespace, such as "  ", also takes this branch because it is
                // trimmed before the length check.
                errorMessage = response.raw().getReason();
            }
        }

        String link = null;
        String logId = null;
        List header;
        // Header names are matched case-sensitively against lower-case names, and when a header
        // repeats, the last value wins.
        if((header = response.headers()) != null && header.size() > 0) {
            Iterator iterator = header.iterator();
            while(iterator.hasNext()) {
                Header item = (Header) iterator.next();
                if ("link".equals(item.getName())) {
                    link = item.getValue();
                }

                if ("x-tt-logid".equals(item.getName())) {
                    logId = item.getValue();
                }
            }
        }

        Map links;
        // Without a link header an immutable empty map is used; otherwise an ArrayMap collects the
        // parsed entries.
        if (link == null) {
            links = Collections.emptyMap();
        } else {
            links = new ArrayMap();
            Matcher matcher = TTLiveDataCallAdapter.LINK_PATTERN.matcher(link);

            while(matcher.find()) {
                int count = matcher.groupCount();
                // Each match stores group 2 as the key and group 1 as the value; groupCount comes
                // from the pattern, so either every match is stored or none is, and a repeated key
                // keeps the later match.
                if (count == 2) {
                    links.put(matcher.group(2), matcher.group(1));
                }
            }
        }

        // errorMessage is null for successful responses and body is null for unsuccessful ones.
        ApiResponse apiResponse = new ApiResponse(code, body, (String)errorMessage, (Map)links, logId);
        TTLiveDataCallAdapter$1 callAdapter = this.this$0;
        TTLiveDataCallAdapter$1.access$100(callAdapter, apiResponse);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        ApiResponse apiResponse = new ApiResponse(t);
        TTLiveDataCallAdapter$1 callAdapter = this.this$0;
        TTLiveDataCallAdapter$1.access$200(callAdapter, apiResponse);
    }
}
