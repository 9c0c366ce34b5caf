/*
 * Implements AccountApi as a lazily created process-wide singleton that turns each request into a
 * worker: a SessionThread, AccountThread, PhoneThread or VerifyThread, or a job from the account
 * job package. Each worker is built from the application Context and the caller's arguments and
 * started at once. Every public method except sendSessionRequestForCode first offers the call to
 * PatchProxy and skips its own body when that returns a non-null result. Results reach the caller
 * only through the callback handed to the worker.
 */
package com.bytedance.sdk.account.legacy;

import android.content.Context;

import com.bytedance.sdk.account.api.callback.CommonRequestCallback;
import com.bytedance.sdk.account.api.callback.RequestByIdCallback;
import com.bytedance.sdk.account.api.callback.RequestCallback;
import com.bytedance.sdk.account.api.callback.TokenCallback;
import com.bytedance.sdk.account.job.CommonRequestJob;
import com.bytedance.sdk.account.job.RequestJob;
import com.bytedance.sdk.account.mobile.thread.AccountThread;
import com.bytedance.sdk.account.mobile.thread.PhoneThread;
import com.bytedance.sdk.account.mobile.thread.SessionThread;
import com.bytedance.sdk.account.mobile.thread.VerifyThread;
import com.bytedance.sdk.account.mobile.thread.call.AccountCallback;
import com.bytedance.sdk.account.mobile.thread.call.PhoneCallback;
import com.bytedance.sdk.account.mobile.thread.call.SessionCallback;
import com.bytedance.sdk.account.mobile.thread.call.VerifyCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.account.AccountSdk;

import java.util.Map;

public class AccountApiImpl implements AccountApi {
    /**
     * Redirect handle passed to every PatchProxy.proxy call in this class; being static, it serves
     * both getInstance and the singleton's instance methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile AccountApi instance;
    /**
     * Taken once at construction. Using the application Context keeps the long-lived singleton
     * from holding a shorter-lived context. AccountSdk.getContext() must already return non-null
     * when getInstance first runs, or construction throws NullPointerException.
     */
    private Context context = AccountSdk.getContext().getApplicationContext();

    /**
     * Private so the only instance comes from getInstance.
     */
    private AccountApiImpl() {
    }

    public static AccountApi getInstance() {
        // A non-null result from PatchProxy is returned in place of the singleton.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "976c5fae9719ea4d555a62c705ae367b");
        if (proxy != null) {
            return (AccountApi) proxy.result;
        }
        // The outer check avoids locking once the instance exists; the inner check, under the
        // class lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (AccountApiImpl.class) {
                if (instance == null) {
                    instance = new AccountApiImpl();
                }
            }
        }
        return instance;
    }

    @Override // com.bytedance.sdk.account.legacy.AccountApi
    public void sendSessionRequest(SessionCallback callback) {
        // Only a null PatchProxy result lets the thread be created and started here.
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, "704baedcb61e4c881d73cf793a734487") == null) {
            SessionThread.create(this.context, callback).start();
        }
    }

    @Override // com.bytedance.sdk.account.legacy.AccountApi
    @Deprecated
    public void sendSessionRequestForCode(int code, SessionCallback callback) {
        // The int code goes to the SessionThread.create overload that takes it alongside context
        // and callback.
        SessionThread.create(this.context, code, callback).start();
    }

    @Override // com.bytedance.sdk.account.legacy.AccountApi
    public void sendAccountRequest(AccountCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, "96daaef333c166a170b23ae81bbdb57c") == null) {
            AccountThread.create(this.context, callback).start();
        }
    }

    @Override // com.bytedance.sdk.account.legacy.AccountApi
    public void sendPhoneRequest(String phone, String code, String type, String extra, PhoneCallback callback) {
        if (PatchProxy.proxy(new Object[]{phone, code, type, extra, callback}, this, changeQuickRedirect, false, "ab8b3715f16316fcb7378b2b338b6401") == null) {
            PhoneThread.create(this.context, phone, code, type, extra, callback).start();
        }
    }

    @Override // com.bytedance.sdk.account.legacy.AccountApi
    public void sendVerifyRequest(String phone, String code, String type, VerifyCallback callback) {
        if (PatchProxy.proxy(new Object[]{phone, code, type, callback}, this, changeQuickRedirect, false, "94ccfdf1907789a571b10f3ea2e93cba") == null) {
            VerifyThread.create(this.context, phone, code, type, callback).start();
        }
    }

    @Override // com.bytedance.sdk.account.legacy.AccountApi
    public void sendVerifyRequestWithParams(String phone, String code, String type, Map<String, String> map, VerifyCallback callback) {
        if (PatchProxy.proxy(new Object[]{phone, code, type, map, callback}, this, changeQuickRedirect, false, "c64b4162f0585eb4c3664dadacc5476b") == null) {
            // The map is passed on as given; this class neither reads nor copies it.
            VerifyThread.create(this.context, phone, code, type, map, callback).start();
        }
    }

    @Override // com.bytedance.sdk.account.legacy.AccountApi
    public void sendRequest(String param, RequestCallback callback) {
        if (PatchProxy.proxy(new Object[]{param, callback}, this, changeQuickRedirect, false, "645c8362f273c7cf56950505b025efdf") == null) {
            RequestJob.create(this.context, param, callback).start();
        }
    }

    @Override // com.bytedance.sdk.account.legacy.AccountApi
    public void sendRequestById(int id, RequestByIdCallback callback) {
        // The int id is boxed into an Integer because PatchProxy takes its arguments as an Object
        // array.
        if (PatchProxy.proxy(new Object[]{new Integer(id), callback}, this, changeQuickRedirect, false, "44a8504eec721d746f37c7477bd386e6") == null) {
            com.bytedance.sdk.account.job.RequestByIdJob.create(this.context, id, callback).start();
        }
    }

    @Override // com.bytedance.sdk.account.legacy.AccountApi
    public void sendCommonRequest(CommonRequestCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, "5e259d1925d2574e439ff874eb4f3a43") == null) {
            CommonRequestJob.create(this.context, callback).start();
        }
    }

    @Override // com.bytedance.sdk.account.legacy.AccountApi
    public void sendTokenRequest(String token, TokenCallback callback) {
        if (PatchProxy.proxy(new Object[]{token, callback}, this, changeQuickRedirect, false, "41ca03cefdecca465036b4c86e2f93c8") == null) {
            com.bytedance.sdk.account.job.TokenRequestJob.create(this.context, token, callback).start();
        }
    }
}
