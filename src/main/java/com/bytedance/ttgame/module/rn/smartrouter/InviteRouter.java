/*
 * Loads a class by name through reflection and, when the new instance implements IInvite, hands it
 * the context and an Intent to open.
 */
package com.bytedance.ttgame.module.rn.smartrouter;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.bytedance.router.route.b;

@Keep
public class InviteRouter extends b {


    @Override
    public void a(Context context) {
        String classPath = b();
        // Any failure here, such as an unknown class or no public no-argument constructor, is
        // swallowed and nothing opens.
        try {
            Class<?> router = Class.forName(classPath);
            Object object = router.newInstance();
            if (object instanceof IInvite) {
                ((IInvite) object).open(context, a().l());
            }
        } catch (Exception ignored) {
        }
    }


    @Keep
    public interface IInvite {
        void open(Context context, Intent intent);
    }
}
