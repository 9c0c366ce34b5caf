/*
 * Stand-in for the retrofit-style client's client (com.bytedance.retrofit2.Retrofit): create(api) turns
 * an annotated API interface into calls. Each method call builds a Request from the annotations
 * (@GET/@POST with a path relative to the base URL or a @Url, @Query/@QueryMap, @FieldMap with
 * @FormUrlEncoded, @Part with @Multipart, @Body, @Headers/@HeaderList, @AddCommonParam, @ExtraInfo),
 * runs it through the interceptors and then through the shared OkHttp client (TTNetClient), and
 * converts the body to what the method asks for: String, TypedInput, or a type Gson parses.
 * Methods returning Call get the call itself; other return types go through the call adapters.
 */
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.ExtraInfo;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.Headers;
import com.bytedance.retrofit2.http.Multipart;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Part;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.bytedance.ttnet.TTNetInit;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class Retrofit {
    static final Gson GSON = new Gson();
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    private final HttpUrl baseUrl;
    private final List<Interceptor> interceptors;
    private final List<CallAdapter.Factory> adapterFactories;

    private Retrofit(HttpUrl baseUrl, List<Interceptor> interceptors, List<CallAdapter.Factory> adapterFactories) {
        this.baseUrl = baseUrl;
        this.interceptors = Collections.unmodifiableList(interceptors);
        this.adapterFactories = Collections.unmodifiableList(adapterFactories);
    }

    public String baseUrl() {
        return baseUrl.toString();
    }

    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    return invoke(method, args != null ? args : new Object[0]);
                });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Object invoke(Method method, Object[] args) throws IOException {
        Type returnType = method.getGenericReturnType();
        if (returnType instanceof ParameterizedType && ((ParameterizedType) returnType).getRawType() == Call.class) {
            Type bodyType = CallAdapter.Factory.getParameterUpperBound(0, (ParameterizedType) returnType);
            return new SsHttpCall<>(buildRequest(method, args), bodyType, interceptors);
        }
        for (CallAdapter.Factory factory : adapterFactories) {
            CallAdapter adapter = factory.get(returnType, method.getAnnotations(), this);
            if (adapter != null) {
                return adapter.adapt(new SsHttpCall<>(buildRequest(method, args), adapter.responseType(), interceptors));
            }
        }
        throw new IllegalArgumentException("no call adapter for " + returnType + " of " + method);
    }

    private Request buildRequest(Method method, Object[] args) throws IOException {
        String httpMethod;
        String path;
        if (method.isAnnotationPresent(GET.class)) {
            httpMethod = "GET";
            path = method.getAnnotation(GET.class).value();
        } else if (method.isAnnotationPresent(POST.class)) {
            httpMethod = "POST";
            path = method.getAnnotation(POST.class).value();
        } else {
            throw new IllegalArgumentException("no HTTP method on " + method);
        }

        List<Header> headers = new ArrayList<>();
        Headers fixed = method.getAnnotation(Headers.class);
        if (fixed != null) {
            for (String line : fixed.value()) {
                int colon = line.indexOf(':');
                headers.add(new Header(line.substring(0, colon).trim(), line.substring(colon + 1).trim()));
            }
        }

        boolean form = method.isAnnotationPresent(FormUrlEncoded.class);
        boolean multipart = method.isAnnotationPresent(Multipart.class);
        FormBody.Builder formBody = form ? new FormBody.Builder() : null;
        MultipartBody.Builder multipartBody = multipart ? new MultipartBody.Builder().setType(MultipartBody.FORM) : null;
        RequestBody body = null;
        boolean addCommonParams = false;
        Object extraInfo = null;
        String url = path;
        List<String[]> queries = new ArrayList<>();

        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            for (Annotation annotation : parameterAnnotations[i]) {
                if (annotation instanceof Url) {
                    url = (String) arg;
                } else if (annotation instanceof Query) {
                    if (arg != null) {
                        queries.add(new String[]{((Query) annotation).value(), String.valueOf(arg), "0"});
                    }
                } else if (annotation instanceof QueryMap) {
                    if (arg != null) {
                        String encoded = ((QueryMap) annotation).encode() ? "1" : "0";
                        for (Map.Entry<?, ?> entry : ((Map<?, ?>) arg).entrySet()) {
                            if (entry.getValue() != null) {
                                queries.add(new String[]{String.valueOf(entry.getKey()), String.valueOf(entry.getValue()), encoded});
                            }
                        }
                    }
                } else if (annotation instanceof FieldMap) {
                    if (arg != null && formBody != null) {
                        for (Map.Entry<?, ?> entry : ((Map<?, ?>) arg).entrySet()) {
                            if (entry.getValue() != null) {
                                formBody.add(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                            }
                        }
                    }
                } else if (annotation instanceof Part) {
                    if (arg != null && multipartBody != null) {
                        multipartBody.addPart((MultipartBody.Part) arg);
                    }
                } else if (annotation instanceof Body) {
                    body = toRequestBody(arg);
                } else if (annotation instanceof HeaderList) {
                    if (arg != null) {
                        for (Object header : (List<?>) arg) {
                            headers.add((Header) header);
                        }
                    }
                } else if (annotation instanceof AddCommonParam) {
                    addCommonParams = Boolean.TRUE.equals(arg);
                } else if (annotation instanceof ExtraInfo) {
                    extraInfo = arg;
                }
            }
        }

        HttpUrl resolved = url == null || url.isEmpty() ? baseUrl : baseUrl.resolve(url);
        if (resolved == null) {
            throw new IllegalArgumentException("bad URL " + url + " for base " + baseUrl);
        }
        HttpUrl.Builder urlBuilder = resolved.newBuilder();
        for (String[] query : queries) {
            if ("1".equals(query[2])) {
                urlBuilder.addEncodedQueryParameter(query[0], query[1]);
            } else {
                urlBuilder.addQueryParameter(query[0], query[1]);
            }
        }
        String fullUrl = urlBuilder.build().toString();
        if (addCommonParams) {
            TTNetInit.ApiProcessHook hook = TTNetInit.getApiProcessHook();
            if (hook != null) {
                fullUrl = hook.addCommonParams(fullUrl, true);
            }
        }

        if (formBody != null) {
            body = formBody.build();
        } else if (multipartBody != null) {
            body = multipartBody.build();
        }
        if (body == null && "POST".equals(httpMethod)) {
            body = RequestBody.create(new byte[0], null);
        }
        return new Request(httpMethod, fullUrl, headers, body, extraInfo);
    }

    private static RequestBody toRequestBody(Object arg) throws IOException {
        if (arg == null) {
            return null;
        }
        if (arg instanceof RequestBody) {
            return (RequestBody) arg;
        }
        if (arg instanceof TypedOutput) {
            TypedOutput output = (TypedOutput) arg;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            output.writeTo(bytes);
            return RequestBody.create(bytes.toByteArray(), MediaType.parse(output.mimeType()));
        }
        return RequestBody.create(GSON.toJson(arg), JSON);
    }

    public static final class Builder {
        private HttpUrl baseUrl;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private final List<CallAdapter.Factory> adapterFactories = new ArrayList<>();

        public Builder baseUrl(String url) {
            baseUrl = HttpUrl.get(url);
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder addCallAdapterFactory(CallAdapter.Factory factory) {
            adapterFactories.add(factory);
            return this;
        }

        public Retrofit build() {
            if (baseUrl == null) {
                throw new IllegalStateException("base URL required");
            }
            return new Retrofit(baseUrl, new ArrayList<>(interceptors), new ArrayList<>(adapterFactories));
        }
    }
}
