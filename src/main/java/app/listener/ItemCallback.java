package app.listener;

/**
 * 列表项结果回调
 *
 * @param <T> 数据类型
 */
public interface ItemCallback<T> {
    /**
     * @param item 当前项数据
     * @param position 当前项位置
     */
    public void onItemUpdate(T item, int position);

    /**
     * @param item 当前项数据
     * @param success 是否成功
     * @param position 当前项位置
     */
    public void onItemResult(T item, boolean success, int position);
}
