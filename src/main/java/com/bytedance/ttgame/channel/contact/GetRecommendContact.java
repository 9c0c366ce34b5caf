/*
 * Checks the access token, then the contacts permission, and reports failures of either check
 * synchronously before any request is made. It then reads the phone numbers from the contacts
 * provider, strips and MD5-hashes each one, and posts them comma-joined with the token through the
 * SDK's Retrofit service. On code 0 the answer's data becomes a ContactUserResponse. Every other
 * outcome goes through fail, which builds the error with RecommendContactInnerTools.
 */
package com.bytedance.ttgame.channel.contact;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttgame.channel.utils.Md5Util;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.contact.ContactUserResponse;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Recommends players from the signed-in player's contacts: the contacts' phone numbers, hashed,
 * go to the SDK server. Codes as RecommendContactInnerTools maps them: 1 no access to contacts,
 * 2 not signed in, 3 server unreachable, 6 a bad answer, else the server's own code.
 */
public class GetRecommendContact {

    public void recommendContact(Activity activity, final IAccountCallback<ContactUserResponse> callback) {
        IGameSdkConfigService configService = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
        String token = configService == null ? null : configService.getAccessToken();
        // The token is checked first, so a signed-out player gets code 2 even without contacts
        // access.
        if (TextUtils.isEmpty(token)) {
            fail(callback, 2, "not login");
            return;
        }
        // A null activity is reported as missing permission (code 1), because contacts cannot be
        // read without one.
        if (activity == null || activity.checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            fail(callback, 1, "no permission to read contacts");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("access_token", token);
        // The hashes travel as one comma-separated field; with no contacts it is an empty string.
        params.put("mobiles", TextUtils.join(",", hashedPhones(activity)));
        IRetrofitService retrofitService = ModuleManager.INSTANCE.getService(IRetrofitService.class);
        retrofitService.createNewRetrofit(ChannelConstants.GSDK_SERVER_URL).create(RecommendContactApi.class)
                .recommend(params).enqueue(new Callback<RecommendContactApi.RecommendContactResponse>() {
                    @Override
                    public void onResponse(Call<RecommendContactApi.RecommendContactResponse> call,
                                           SsResponse<RecommendContactApi.RecommendContactResponse> response) {
                        RecommendContactApi.RecommendContactResponse body = response.body();
                        // An answer with no parsed body maps to code 6.
                        if (body == null) {
                            fail(callback, 6, "empty answer");
                        } else if (body.code != 0) {
                            // Non-zero server codes pass through together with the server's
                            // message.
                            fail(callback, body.code, body.message);
                        } else {
                            ContactUserResponse result = new ContactUserResponse();
                            result.data = body.data;
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(Call<RecommendContactApi.RecommendContactResponse> call, Throwable t) {
                        // Transport failures become code 3, with the throwable's text as the
                        // message.
                        fail(callback, 3, String.valueOf(t));
                    }
                });
    }

    private static Set<String> hashedPhones(Activity activity) {
        // The LinkedHashSet drops duplicate hashes while keeping contact order.
        Set<String> phones = new LinkedHashSet<>();
        try (Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
            // If the provider returns a null cursor, the loop ends with an empty set;
            // try-with-resources closes only a non-null cursor.
            while (cursor != null && cursor.moveToNext()) {
                String number = cursor.getString(0);
                if (number != null) {
                    // Everything except digits and plus signs is stripped before hashing, so "+1
                    // (555) 010-0000" and "+15550100000" yield one hash.
                    phones.add(Md5Util.hexDigest(number.replaceAll("[^0-9+]", "")));
                }
            }
        }
        return phones;
    }

    private static void fail(IAccountCallback<ContactUserResponse> callback, int code, String message) {
        ContactUserResponse result = new ContactUserResponse();
        // A null message is turned into an empty string before conversion.
        result.error = RecommendContactInnerTools.convertCode(code, message == null ? "" : message, null);
        callback.onFailed(result);
    }
}
