/*
 * Plain holder of a thread's id, name and type, set by the constructor but left writable within
 * the package.
 */
package welvilio.com.welvilio.agent.android.harvest;

/**
 * A thread that ran traced methods; type 0 for the main thread, 1 for others.
 */
final class ThreadRecord {
    int tid;
    String name;
    int type;

    ThreadRecord(int tid, String name, int type) {
        this.tid = tid;
        this.name = name;
        this.type = type;
    }
}
