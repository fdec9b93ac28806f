package cn.calvoro.apdpter.base;

/**
 * Description: 多类型列表条目的 ViewHolder 基类，由 TAdapterDelegate 按位置给出具体类型，
 * 复用与回收通过 IScrollStateListener
 */
public abstract class TViewHolder implements IScrollStateListener {
}
