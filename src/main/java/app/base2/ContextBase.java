/*
 * Abstract base with a public packageName field, constructed from a Context.
 */
package app.base2;

import android.content.Context;

public abstract class ContextBase {

    public String packageName;


    public ContextBase(Context context) {
        context = context.getApplicationContext();
    }



}
