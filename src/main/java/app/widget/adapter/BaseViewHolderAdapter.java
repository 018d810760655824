/*
 * ArrayAdapter that recycles row views through a holder stored in each view's tag. Subclasses
 * build the view and holder once, then bind data on every getView call, and a click on any row
 * goes to an optional item click listener.
 */
package app.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.LayoutRes;

public abstract class BaseViewHolderAdapter<T> extends ArrayAdapter<T> {
    public AdapterView.OnItemClickListener itemClickListener;
    public final int layoutResId;

    public static abstract class ViewHolder {
    }

    public abstract View createView(int position, @LayoutRes int layoutResId, ViewGroup parent);

    public abstract ViewHolder createViewHolder(int position, View view);

    public abstract void bindViewHolder(ViewHolder viewHolder, View view, int position);

    public BaseViewHolderAdapter(Context context, @LayoutRes int layoutResId) {
        super(context, layoutResId);
        this.layoutResId = layoutResId;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = createView(position, layoutResId, parent);
            // The holder lives in the view's tag, so a recycled view reuses it without building a
            // new one.
            view.setTag(createViewHolder(position, view));
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        // Binding is skipped when the adapter holds no items.
        if (getCount() > 0) {
            bindViewHolder(holder, view, position);
        }
        final View current = view;
        // A new listener is set on each call so a recycled view reports its current position; the
        // row's view id is passed as the item id.
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AdapterView.OnItemClickListener listener = itemClickListener;
                if (listener != null) {
                    AdapterView adapterView = (AdapterView) parent;
                    listener.onItemClick(adapterView, current, position, current.getId());
                }
            }
        });
        return view;
    }
}
