package welvilio.com.welvilio.agent.android.harvest;

final class TraceRecord {
    int tid;

    String name;

    long startUs;

    long endUs;

    String requestUrl;

    /**
     * The end time always starts at 0; it is set when the method exits.
     */
    TraceRecord(String name, int tid, long startUs, long endUs, String requestUrl) {
	this.tid = tid;
	this.name = name;
	this.startUs = startUs;
	this.endUs = 0;
	this.requestUrl = requestUrl;
    }

}
