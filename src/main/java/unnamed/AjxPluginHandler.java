/*
 * Declares the contract for a plugin that serves Ajx pages: initialization, name-keyed data and
 * action requests answered through a JavaScript callback, a generic execute entry, and hooks for
 * Android activity results and page destruction.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

/**
 * Ajx插件接口
 */
public interface AjxPluginHandler extends AjxBasePlugin {

    /**
     * 插件初始化
     */
    void onInit(Context context);

    void requestData(Context context, String name, JsFunctionCallback jsCallback);

    void postData(Context context, String name, JsFunctionCallback jsCallback);

    void fetchData(Context context, String name, JsFunctionCallback jsCallback);

    void invokeAction(Context context, String name, JsFunctionCallback jsCallback);

    /**
     * Unlike the four request methods, this one receives the Ajx page context instead of an
     * Android Context, and takes separate method and parameter names.
     */
    public void execute(IAjxContext ajxContext, String methodName, String paramName, JsFunctionCallback jsCallback);

    /**
     * 插件名称
     */
    String getPluginName(Context context);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    public void onPageDestroy(IAjxContext ajxContext);

}
