/*
 * A runnable, comparable task that carries a deferral flag and an integer priority.
 */
package app.startup

/* 仅定义一种任务执行优先级，并不具备实际调度的能力。
 */
interface PrioritizedTask : Runnable, Comparable<PrioritizedTask> {

    /* 是否延迟执行此任务
     */
    fun isDeferred(): Boolean

    fun priority(): Int

}
