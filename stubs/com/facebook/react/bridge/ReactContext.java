// Stand-in for React Native's ReactContext: hands every call of a JavaScript module to whoever
// plays JavaScript (set with setJavaScript).
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public class ReactContext extends ContextWrapper {
    private InvocationHandler mJavaScript;

    public ReactContext(Context base) {
        super(base);
    }

    public void setJavaScript(InvocationHandler javaScript) {
        mJavaScript = javaScript;
    }

    public <T extends JavaScriptModule> T getJSModule(Class<T> moduleInterface) {
        return moduleInterface.cast(Proxy.newProxyInstance(moduleInterface.getClassLoader(),
                new Class<?>[]{moduleInterface},
                (proxy, method, args) -> mJavaScript == null ? null : mJavaScript.invoke(proxy, method, args)));
    }
}
