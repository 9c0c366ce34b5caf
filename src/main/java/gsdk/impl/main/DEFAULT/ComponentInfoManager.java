/*
 * Answers "which version is component X" from an in-memory cache of ComponentInfo that is built
 * lazily from the app's assets. The first getComponentVersion call runs loadComponentInfo, which
 * decides the platform by whether gsdk.json exists in assets. If it exists, the dsl.components
 * array is parsed; otherwise the componentSpec line of g/gsdk_basic_info.txt is read. A
 * double-checked volatile flag means that once a load completes, later calls skip it and read the
 * ConcurrentHashMap directly. Missing or malformed assets only log, leaving the cache empty, and
 * lookups then return an empty string.
 */
package gsdk.impl.main.DEFAULT;

import android.content.Context;
import android.content.res.AssetManager;

import com.bytedance.ttgame.module.common.ComponentInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;

/**
 * 用于快速获取组件的Version
 */
public class ComponentInfoManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 当前平台：unity或android
     */
    private String                                  platform       = "";
    /**
     * Holds the application context taken in the constructor, so the manager keeps no Activity
     * alive; all asset reads go through it.
     */
    private Context                                 appContext;


    /**
     * Keys are native names on unity and JSON keys on android; the capacity of 32 is only a sizing
     * hint.
     */
    private final ConcurrentHashMap<String, ComponentInfo> componentCache = new ConcurrentHashMap<>(32);

    /**
     * flag - platform component info inited.
     */
    private volatile boolean                         initialized   = false;

    public String getComponentVersion(String componentName){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{componentName}, this, changeQuickRedirect, false, "8be5689495085c9f6d2720d594b0ddb4");
        if(result != null){
            return (String) result.result;
        }
        // Every call passes through here, but after a completed load the method returns at the
        // volatile check without taking the lock.
        loadComponentInfo();
        ComponentInfo componentInfo = componentCache.get(componentName);
        if(componentInfo != null){
            return componentInfo.getVersion();
        }
        Timber.tag("ComponentInfo").w("get component(%s) version, but doesn't cache.", componentName);
        // An unknown component yields an empty string, not null, so callers cannot tell it apart
        // from a component whose recorded version is empty.
        return "";
    }

    private void loadComponentInfo(){
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0224e09aaf71492928588b56fccc3213") != null){
            return;
        }
        if(initialized){
            return;
        }
        synchronized (this){
            // The flag is re-checked inside the lock so a thread that waited on the monitor does
            // not load the assets a second time.
            if(!initialized){
                AssetManager am = appContext.getAssets();
                InputStream is = null;
                try{
                    is = am.open("gsdk.json");
                } catch(IOException e){
                    // A missing gsdk.json throws here and leaves is null, which selects the
                    // android branch below.
                    e.printStackTrace();
                }finally{
                    // This stream only probes whether the file exists, so it is closed at once;
                    // the variable still holds the closed stream and stays non-null for the check
                    // below.
                    closeQuietly(is);
                }

                if(is != null){
                    //存在gsdk.json = unity平台
                    this.platform = "unity";
                    initUnityComponents();
                }else {
                    initAndroidComponents();
                    this.platform  = "android";
                }
                // The flag is set even when parsing found nothing, so an absent asset is not
                // re-read later. A runtime exception from Gson would leave it false, and the next
                // call would try again.
                initialized = true;
            }
        }
    }

    /**
     * unity平台，解析gsdk.json
     */
    private void initUnityComponents(){
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e05f623b2b7f0239fbe24b42ab38b855") != null){
            return;
        }
        AssetManager am = appContext.getAssets();
        Gson gson = new Gson();
        InputStream is = null;
        JsonObject json = null;
        try{
            is = am.open("gsdk.json");
            // The whole file is parsed as one JSON object; closing is in the finally block also
            // releases the reader wrapped around it.
            json = gson.fromJson(new BufferedReader(new InputStreamReader(is)), JsonObject.class);
        }catch(IOException e){
            e.printStackTrace();
        }finally{
            closeQuietly(is);
        }
        // The expected shape is {"dsl":{"components":[…]}}. Any missing level logs a warning and
        // leaves the cache empty.
        if(json == null || !json.has("dsl")){
            Timber.tag("ComponentInfo").w("init component info for platform unity, but json = null or dsl = null.");
            return;
        }
        JsonObject dsl = json.getAsJsonObject("dsl");
        if(!dsl.has("components")){
            Timber.tag("ComponentInfo").w("init component info for platform unity, but dsl.components = null.");
            return;
        }

        // 解析components
        Type TYPE_LIST_COMPONENT = new TypeToken<List<ComponentInfo>>(){}.getType();
        // The TypeToken lets Gson keep the ComponentInfo element type of the list, which a plain
        // List.class would lose.
        List<ComponentInfo> components = gson.fromJson(dsl.getAsJsonArray("components"), TYPE_LIST_COMPONENT);
        // 缓存
        for(ComponentInfo component : components){
            // Entries are keyed by getNativeName(), so a later entry with the same native name
            // overwrites an earlier one.
            componentCache.put(component.getNativeName(), component);
        }
    }

    /**
     * 安卓平台，解析gsdk_basic_info.txt
     */
    private void initAndroidComponents(){
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0e783fee2873ce5ccf9536bc7c16e46c") != null){
            return;
        }
        AssetManager am = appContext.getAssets();
        Gson gson = new Gson();
        JsonObject json = null;
        BufferedReader br = null;
        try{
            InputStream is = am.open("g/gsdk_basic_info.txt");
            br = new BufferedReader(new InputStreamReader(is));
            String line = null;
            while((line = br.readLine()) != null){
                // Only the first line starting with componentSpec= is used. For example,
                // componentSpec={"account":{"version":"1.2.0"}} keeps the text after the first '='
                // and caches account → 1.2.0.
                if(line.startsWith("componentSpec=")){
                    int index = line.indexOf("=");
                    String componentSpec = line.substring(index + 1);
                    json = gson.fromJson(componentSpec, JsonObject.class);
                    break;
                }
            }
        }catch(IOException e){
            e.printStackTrace();
        }finally{
            closeQuietly(br);
        }

        if(json == null){
            Timber.tag("ComponentInfo").w("init component info for platform android, but json = null.");
            return;
        }

        // 键为组件名，值中的version为组件版本
        for(Map.Entry<String, JsonElement> entry : json.entrySet()){
            String name = entry.getKey();
            // A non-object value, or an object without a version key, gets an empty version
            // instead of failing.
            JsonObject value = entry.getValue().isJsonObject()?(JsonObject) entry.getValue():null;
            String version = "";
            if(value != null && value.has("version")){
                version = value.get("version").getAsString();
            }
            // The first constructor argument is left empty; the JSON key serves as both the name
            // and the cache key.
            ComponentInfo componentInfo = new ComponentInfo("" , name, version);
            componentCache.put(name, componentInfo);
        }
    }

    /**
     * Null is ignored and close failures are only printed, so this can sit in finally blocks
     * without replacing the outcome of the try.
     */
    public static void closeQuietly(Closeable stream){
        if(PatchProxy.proxy(new Object[]{stream}, null, changeQuickRedirect, true, "bb80d46dbebc1b469fdd536985403eb1") != null){
            return;
        }
        if(stream != null){
            try{
                stream.close();
            }catch(IOException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * The constructor only stores the application context; no asset is read until the first
     * version lookup.
     */
    public ComponentInfoManager(Context context){
        this.appContext = context.getApplicationContext();
    }
}
