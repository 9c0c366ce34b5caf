/*
 * Declares the HTTP calls as a Retrofit-style interface whose target URL is supplied on each call
 * through @Url instead of being fixed in an annotation. Each method returns a Call that the caller
 * executes. The variants differ in how data travels: as query maps, as form fields through
 * @FieldMap with @FormUrlEncoded, or as a raw RequestBody. @AddCommonParam passes a flag for
 * attaching common parameters, and most methods also take a separate query map of common
 * parameters.
 */
package gsdk.impl.rn.DEFAULT;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.ExtraInfo;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.MaxLength;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Streaming;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.TypedInput;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public interface GeckoNetApi {
    /**
     * Takes two query maps, one for the request's own values and one for common parameters, and
     * both go into the query string.
     */
    @GET
    Call<String> getText(@com.bytedance.retrofit2.http.Url String url,
                         @com.bytedance.retrofit2.http.QueryMap() Map<String, Object> queryParams,
                         @com.bytedance.retrofit2.http.QueryMap() Map<String, Object> common_params);

    @GET
    @Streaming
    Call<com.bytedance.retrofit2.mime.TypedInput> downloadStream(
            @AddCommonParam boolean addCommonParams,
            @MaxLength long maxLength,
            @Url String url,
            @QueryMap(encode = true) Map<String, String> queryParams,
            @HeaderList List<Header> headers,
            @ExtraInfo Object extraInfo
    );

    @POST
    @FormUrlEncoded
    Call<String> postFormFields(@AddCommonParam boolean addCommonParams,
                                @Url() String url,
                                @HeaderList() List<Header> headers,
                                @FieldMap Map<String, String> fields,
                                @ExtraInfo Object extraInfo,
                                @QueryMap Map<String, Object> common_params);

    /**
     * Sends requestParams as the whole body, so the caller picks the content type when it builds
     * the RequestBody.
     */
    @POST
    Call<String> postBody(@AddCommonParam boolean addCommonParams,
                          @Url() String url,
                          @HeaderList() List<Header> headers,
                          @Body RequestBody requestParams,
                          @ExtraInfo Object extraInfo, @QueryMap Map<String, Object> common_params);

    @GET
    Call<String> getWithHeaders(@AddCommonParam boolean addCommonParams,
                                @Url() String url,
                                @QueryMap Map<String, String> queryParams,
                                @HeaderList List<Header> headers,
                                @ExtraInfo Object extraInfo,
                                @QueryMap Map<String, Object> common_params);

    /**
     * A bare form POST with no headers, extra info or add-common flag, only fields and common
     * parameters.
     */
    @POST
    @FormUrlEncoded
    Call<String> postFormQuery(@Url() String url, @FieldMap Map<String, String> fields, @QueryMap Map<String, Object> common_params);
}
