/*
 * Stand-in backend server (see BackendServer): the collector of the app's monitoring agent
 * (AgentSettings names it, http://collector.welvilio.example/). The agent posts an SDKRequest:
 * to "/" a config request in plain protobuf, to "/upload/?key=<uuid>_<device id>" its data,
 * gzipped and encrypted with CryptoUtil under the device key that the config reply gave.
 */
package standin.server;

import static standin.server.BackendServer.log;
import static standin.server.BackendServer.protobuf;

import com.welvilio.sdk.proto.PBSDKTransfer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import welvilio.com.welvilio.agent.android.AgentUtil;
import welvilio.com.welvilio.agent.android.util.CryptoUtil;

public final class CollectorEndpoints {

    static void register() {
        // HttpTransport (HarvestController.sendConfigRequest): the reply gives the device its key
        // (kept per device id), a session id (device id and the number of its config requests),
        // the server's time as the monitor time, and this host for pings and uploads.
        protobuf("", request -> {
            PBSDKTransfer.SDKRequest sent = PBSDKTransfer.SDKRequest.parseFrom(request.body);
            String device = sent.getHeader().getDeviceId();
            String key = State.DEVICE_KEYS.computeIfAbsent(device, d -> UUID.randomUUID().toString());
            State.AGENT_CONFIGS.add(sent.getConfigRequest());
            int sessions = 0;
            for (PBSDKTransfer.ConfigRequest config : State.AGENT_CONFIGS) {
                if (config.getDevInfo().getImeiMeid().equals(device)) sessions++;
            }
            log("  collector: config of app " + sent.getHeader().getAppid() + ", device " + device + ", "
                    + sent.getConfigRequest().getCrashInfosCount() + " stored crash(es)");
            PBSDKTransfer.ConfigResponse reply = PBSDKTransfer.ConfigResponse.newBuilder()
                    .setNeedTrace(true)
                    .setNeedActionTrace(true)
                    .setDevicekey(key)
                    .setPingAddress(request.host)
                    .setMonitorTime(System.currentTimeMillis())
                    .setRecoveryCycle(60)
                    .setResultAddress("http://" + request.host + "/upload/")
                    .setStatmainid(device + "-" + sessions)
                    .build();
            return PBSDKTransfer.SDKResponse.newBuilder().setConfigResponse(reply).build().toByteArray();
        });

        // BatchPacker (UploadDataSender.sendRequests): decrypted with the key of the device the
        // key parameter names; a body that does not decrypt is refused with response code 1.
        protobuf("upload/", request -> {
            String key = request.param("key");
            String deviceKey = State.DEVICE_KEYS.get(key.substring(key.indexOf('_') + 1));
            byte[] plain = deviceKey == null ? null : CryptoUtil.decrypt(request.body, deviceKey);
            PBSDKTransfer.UploadDataResponse.Builder reply = PBSDKTransfer.UploadDataResponse.newBuilder().setNeedTrace(true);
            if (plain == null) {
                log("  collector: upload refused, unknown device or key");
                reply.setResponseCode(1);
            } else {
                PBSDKTransfer.UploadDataRequest data = PBSDKTransfer.SDKRequest.parseFrom(AgentUtil.decompress(plain)).getUploadDataRequest();
                State.AGENT_UPLOADS.addAll(data.getDatasList());
                log("  collector: upload of " + data.getDatasCount() + " data");
            }
            return PBSDKTransfer.SDKResponse.newBuilder().setUploadDataResponse(reply).build().toByteArray();
        });
    }

    /** The config requests the collector has answered since the server started. */
    public static List<PBSDKTransfer.ConfigRequest> configRequests() {
        synchronized (State.class) {
            return new ArrayList<>(State.AGENT_CONFIGS);
        }
    }

    /** The data of the uploads the collector has taken since the server started. */
    public static List<PBSDKTransfer.UploadData> uploads() {
        synchronized (State.class) {
            return new ArrayList<>(State.AGENT_UPLOADS);
        }
    }
}
