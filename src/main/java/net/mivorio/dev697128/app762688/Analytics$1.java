package net.mivorio.dev697128.app762688;

import com.flurry.android.a;

import java.util.HashMap;

final class Analytics$1 implements com.flurry.android.b {
    @Override
    public final void a() {
        // Passes package_name on its own first, then again inside the app_launch parameters.
        a.a("package_name", "net.mivorio.dev697128.app762688");
        HashMap<String, String> logParams = new HashMap<String, String>();
        logParams.put("package_name", "net.mivorio.dev697128.app762688");
        a.a("app_launch", logParams);
    }
}
