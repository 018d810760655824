/*
 * Data-binding class for a layout with 18 mapped views and no bound variables. The public
 * constructor collects the views from the root using the id table. It hands slots 1 to 17 to the
 * ListLayoutBinding superclass and keeps slot 0 as the root layout. A long dirty flag tracks
 * whether a rebind is pending: invalidateAll sets it and requests a rebind, executeBindings clears
 * it, and hasPendingBindings reports it. Every access to the flag is synchronized on the binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class HomeBinding extends ListLayoutBinding
{

    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public HomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root0)
    {
        // mapBindings fills an 18-entry array. Index 0 is the root, and every other index is taken
        // from the view id found in sViewsWithIds.
        this(bindingComponent, root0, ViewDataBinding.mapBindings(bindingComponent, root0, 18, null, sViewsWithIds));
    }

    private HomeBinding(DataBindingComponent bindingComponent, View root0, Object[] bindings)
    {
        super(bindingComponent, root0, 0, (Button) bindings[17], (Button) bindings[12], (ImageView) bindings[15], (ImageView) bindings[4], (ImageView) bindings[2], (ImageView) bindings[8], (FrameLayout) bindings[13], (LinearLayout) bindings[1], (LinearLayout) bindings[14], (LinearLayout) bindings[6], (ConstraintLayout) bindings[3], (ListView) bindings[11], (RecyclerView) bindings[16], (RecyclerView) bindings[9], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[10]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared once the views are mapped. setRootTag then links the root view
        // back to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root0);
        // invalidate assign views
        invalidateAll();
    }



    @Override
    public void invalidateAll()
    {

        synchronized (this)
        {
            // Setting 1 marks the binding dirty until executeBindings runs. It also replaces the
            // all-ones starting value, since instance initializers run before the constructor body
            // calls this method.
            dirtyFlags= 0x1L;
        }
        requestRebind();
    }



    @Override
    public boolean hasPendingBindings()
    {

        synchronized (this)
        {
            if (dirtyFlags!= 0)
            {
                return true;
            }
        }
        return false;
    }



    /**
     * Rebinds all views. Rebind operations should run on the UI Thread.
     */
    @Override
    public void executeBindings()
    {

        synchronized (this)
        {
            // No view depends on a variable, so a rebind only has to clear the flag.
            dirtyFlags= 0x0L;
        }
    }



    @Override
    public boolean setVariable(int variableId, @Nullable Object value)
    {

        // Accepts every id and value without storing anything, because this binding holds no
        // variables.
        return true;
    }



    /**
     * @param localFieldId the id of the observable field that's changed.
     * @param object the changed observable object
     * @param fieldId the id of the field within the observable object that's changed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {

        return false;
    }


    // variables
    @Nullable
    public static final SparseIntArray sViewsWithIds= new SparseIntArray();
    /**
     * Each entry maps a view resource id to its slot in the array the constructor casts. Slot
     * numbers must agree with those casts; for example, the id mapped to 11 is cast to ListView.
     */
    static

    {
        sViewsWithIds.put(2131231163, 1);
        sViewsWithIds.put(2131231104, 2);
        sViewsWithIds.put(2131231195, 3);
        sViewsWithIds.put(2131231103, 4);
        sViewsWithIds.put(2131231491, 5);
        sViewsWithIds.put(2131231170, 6);
        sViewsWithIds.put(2131231603, 7);
        sViewsWithIds.put(2131231132, 8);
        sViewsWithIds.put(2131231357, 9);
        sViewsWithIds.put(2131231604, 10);
        sViewsWithIds.put(2131231207, 11);
        sViewsWithIds.put(2131230849, 12);
        sViewsWithIds.put(2131231161, 13);
        sViewsWithIds.put(2131231168, 14);
        sViewsWithIds.put(2131231101, 15);
        sViewsWithIds.put(2131231356, 16);
        sViewsWithIds.put(2131230848, 17);
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

}
