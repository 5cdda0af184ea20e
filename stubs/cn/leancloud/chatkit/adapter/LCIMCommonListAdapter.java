/* Stand-in for LeanCloud ChatKit (not served): a list of items, each shown by a row of the given holder class (made
   through its (ViewGroup) constructor). */
package cn.leancloud.chatkit.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import cn.leancloud.chatkit.viewholder.LCIMCommonViewHolder;

public class LCIMCommonListAdapter<T> extends RecyclerView.Adapter<LCIMCommonViewHolder<T>> {
    private final Class<?> mHolderClass;
    private final List<T> mDataList = new ArrayList<>();

    public LCIMCommonListAdapter(Class<?> holderClass) {
        mHolderClass = holderClass;
    }

    public void setDataList(List<T> datas) {
        mDataList.clear();
        if (datas != null) {
            mDataList.addAll(datas);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public LCIMCommonViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            return (LCIMCommonViewHolder<T>) mHolderClass.getConstructor(ViewGroup.class).newInstance(parent);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no (ViewGroup) constructor in " + mHolderClass, e);
        }
    }

    @Override
    public void onBindViewHolder(LCIMCommonViewHolder<T> holder, int position) {
        holder.bindData(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
