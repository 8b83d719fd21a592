/*
 * Builds protobuf SDK requests, sends them to the server and returns the parsed SDKResponse, or
 * null when nothing was sent or the reply could not be read. Config requests go straight through
 * an HttpTransport to the config address, but only when the network type maps to wifi, 2G, 3G or
 * 4G. Data requests are each wrapped in the request builder, compressed, encrypted, given a
 * hand-built HTTP POST header and queued as UploadPackets, which a BatchPacker then uploads. Data
 * sends are serialized by one static lock shared by all instances.
 */
package welvilio.upload;

import welvilio.com.welvilio.agent.android.AgentUtil;
import welvilio.com.welvilio.agent.android.harvest.ConfigResponseHandler;
import welvilio.com.welvilio.agent.android.harvest.DeviceStateCollector;
import welvilio.com.welvilio.agent.android.harvest.HarvestController;
import welvilio.com.welvilio.agent.android.util.CryptoUtil;
import welvilio.logging.LogManager;
import welvilio.logging.Logger;
import com.google.protobuf.InvalidProtocolBufferException;

import com.welvilio.agent.android.AgentSettings;
import com.welvilio.agent.android.Welvilio;
import com.welvilio.sdk.proto.PBSDKTransfer;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Depends on the HarvestController for settings, device info, the request header and config
 * handling.
 */
public final class DataUploader {

	private static Logger logger = LogManager.getLogger();

	/**
	 * Replaced with a new transport on every config send.
	 */
	private HttpTransport transport;
	private AgentSettings agentConfig;
	private HarvestController harvester;
	private BatchPacker batchPacker;
	/**
	 * Pending UploadPackets live on the instance, not per call, so the size cap below counts what
	 * is already queued.
	 */
	private Queue queue = new LinkedList();

	/**
	 * Static, so data sends from every DataUploader run one at a time; config sends never take it.
	 */
	private static Lock sendLock = new ReentrantLock();

	public DataUploader(HarvestController controller) {
		harvester = controller;
		agentConfig = harvester.getAgentConfig();
	}

	/**
	 * Maps a network type code to a generation label, such as 13 to "4G" and 3 to "3G"; codes not
	 * listed, including -1, give "unknown".
	 */
	private static String networkGeneration(int netType) {
		switch (netType) {
		case 0:
			return "unknown";
		case 1:
		case 2:
		case 4:
		case 7:
		case 11:
			return "2G";
		case 3:
		case 6:
		case 8:
		case 9:
		case 10:
		case 12:
		case 14:
		case 15:
			return "3G";
		case 13:
			return "4G";
		}
		return "unknown";
	}

	/**
	 * reqDataList holds serialized request bytes: only element 0 is read for a config request, and
	 * every element is read for a data upload.
	 */
	public final PBSDKTransfer.SDKResponse send(ArrayList reqDataList, boolean isConfig) throws InvalidProtocolBufferException, InterruptedException {
		byte[] results = null;
		boolean needUpload = false;

		ConfigResponseHandler configHandler = harvester.getConfigResponseHandler();
		String uuid = agentConfig.getUuid();
		// Sent as the query key of every upload, for example "u1_123" for uuid "u1" and IMEI
		// "123".
		String key = uuid + "_" + harvester.getDeviceInfoCollector().getImei();
		String mainId = configHandler.getStatMainId();

		PBSDKTransfer.SDKRequest.Builder builder = PBSDKTransfer.SDKRequest.newBuilder();

		// The header is set once; in the data loop each iteration only swaps the upload request on
		// the same builder.
		builder.setHeader(harvester.getHeaderBuilder().buildHeader());

		PBSDKTransfer.SDKResponse sdkResponse = null;
		String resultAddress;

		// Any network type that maps to "unknown", other than -1, skips the request, so the method
		// returns null.
		if (isConfig) {
			transport = new HttpTransport(agentConfig.getConfigAddress());
			// -1 means the device is on wifi
			int netType = DeviceStateCollector.getInstance().getNetType();
			if (netType == -1) {
				logger.verbose("wifi state ...");
				transport.setRetryParams(3, 5L);
				needUpload = true;
			} else if (networkGeneration(netType).equals("4G")) {
				logger.verbose("4G state ...");
				transport.setRetryParams(3, 5L);
				needUpload = true;
			} else if (networkGeneration(netType).equals("3G")) {
				logger.verbose("3G state ...");
				transport.setRetryParams(3, 5L);
				needUpload = true;
			} else if (networkGeneration(netType).equals("2G")) {
				logger.verbose("2G state ...");
				transport.setRetryParams(3, 5L);
				needUpload = true;
			} else {
				logger.warn("Netstate err, will return, netType : " + netType);
			}

			if (needUpload) {

				logger.debug("Config request ...");
				byte[] configData = (byte[]) reqDataList.get(0);
				PBSDKTransfer.ConfigRequest configRequest = PBSDKTransfer.ConfigRequest.parseFrom(configData);
				builder.setConfigRequest(configRequest.toBuilder());

				results = builder.build().toByteArray();
				if (Welvilio.debugMode) {
					PBSDKTransfer.SDKRequest test = PBSDKTransfer.SDKRequest.parseFrom(results);
					logger.debug("Config protobuf : \n" + test.toString());
				}

				// A null reply from the transport means nothing came back, and the caller sees
				// null.
				results = transport.fetch(results);
				if (results == null) {
					return null;
				}
				try {
					sdkResponse = PBSDKTransfer.SDKResponse.parseFrom(results);
					if (Welvilio.debugMode) {
						logger.debug("Response : \n" + sdkResponse.toString());
					} else {
						logger.debug("Response ok");
					}
				} catch (InvalidProtocolBufferException e) {
					logger.warn("Server's configResponse appears InvalidProtocolBufferException!");
					return null;
				}
			}
		} else {
			sendLock.lock();
			try {
				// An address that java.net.URL rejects is swapped for the default result address
				// before any packet is built.
				resultAddress = configHandler.getResultAddress();
				try {
					new URL(resultAddress);
				} catch (MalformedURLException e) {
					logger.error("Exception", e);
					resultAddress = AgentSettings.getDefaultResultAddress();
				}

				byte[] data;
				Iterator itBytes = reqDataList.iterator();
				PBSDKTransfer.UploadDataRequest dataRequest;
				while (itBytes.hasNext()) {
					data = (byte[]) itBytes.next();
					dataRequest = PBSDKTransfer.UploadDataRequest.parseFrom(data);
					// The monitor time of the last data entry becomes part of the brkey header
					// below.
					long requestTime = dataRequest.getDatas(dataRequest.getDatasCount() - 1).getMonitorTime();

					logger.debug("Data request ...");
					builder.setUploadDataRequest(dataRequest.toBuilder());

					byte[] requestBytes = builder.build().toByteArray();
					// Compression comes before encryption, so the debug check has to decrypt first
					// and then decompress.
					byte[] encodeBytes = AgentUtil.compress(requestBytes);

					logger.debug("After compress, size : " + encodeBytes.length + "B(" + encodeBytes.length / 1024 + "KB)");
					String passW = agentConfig.getPassword();
					encodeBytes = CryptoUtil.encrypt(encodeBytes, passW);
					logger.debug("After encryption, size : " + encodeBytes.length + "B(" + encodeBytes.length / 1024 + "KB)");

					if (Welvilio.debugMode) {
						PBSDKTransfer.SDKRequest test = PBSDKTransfer.SDKRequest.parseFrom(AgentUtil.decompress(CryptoUtil.decrypt(encodeBytes, passW)));
						logger.debug("Data protobuf : \n" + test.toString());
					}

					logger.debug("************************* add data to queue **************************");
					if (encodeBytes == null) {
						logger.warn("The size of data is zero while adding to queue!");
						continue;
					} else {
						URL url = null;
						try {
							url = new URL(resultAddress);
							String host = url.getHost();
							int port = url.getPort();
							// URL returns -1 when the address has no explicit port, so the
							// scheme's default port is used instead, such as 443 for https.
							if (port == -1) {
								port = url.getDefaultPort();
							}
							String path = url.getPath();
							// A path of "/up" becomes "/up/" before the query string is appended.
							if (!path.endsWith("/")) {
								path += "/";
							}
							if (Welvilio.logUploadHost) {
								logger.debug("Upload Socket host: " + host + ", port: " + port);
							}
							// For mainId "m1" and a monitor time of 42, brKey is "m1_42".
							String brKey = mainId + "_" + requestTime;
							int length = encodeBytes.length;
							logger.debug("Post Full Url :" + url + "?key=" + key);
							// Raw HTTP request header sent ahead of the encrypted body
							StringBuilder headerMsg = new StringBuilder();
							headerMsg.append("POST " + path + "?key=" + key + " HTTP/1.1\r\n");
							headerMsg.append("Content-Type: application/x-www-form-urlencoded;charset=UTF-8\r\n");
							headerMsg.append("brkey: " + brKey + "\r\n");
							// The length is that of the encrypted body, which is what the packet
							// carries.
							headerMsg.append("Content-Length: " + String.valueOf(length) + "\r\n");
							headerMsg.append("Host: " + host + ":" + port + "\r\n");
							headerMsg.append("Connection: Keep-Alive\r\n");
							headerMsg.append("Accept-Encoding: gzip\r\n");
							headerMsg.append("\r\n");
							byte[] header0 = headerMsg.toString().getBytes();
							logger.debug("Header:" + headerMsg.toString());
							UploadPacket packet = new UploadPacket(resultAddress, key, brKey, length, header0, encodeBytes);
							// Once more than ten packets are pending, the oldest one is dropped
							if (queue.size() > 10) {
								logger.debug("Poll a piece of old data and save it to queue");
								queue.poll();
								queue.offer(packet);
							} else {
								logger.debug("Save it to queue directly");
								queue.offer(packet);
							}
						} catch (MalformedURLException e) {
							logger.error("Exception", e);
							continue;
						}
					}
				}

				// If every element was skipped, nothing is sent and null is returned.
				if (queue.size() > 0) {
					batchPacker = new BatchPacker();
					results = batchPacker.upload(queue);
					if (results == null) {
						return null;
					}

					try {
						sdkResponse = PBSDKTransfer.SDKResponse.parseFrom(results);
						if (Welvilio.debugMode) {
							logger.debug("Response : \n" + sdkResponse.toString());
						} else {
							logger.debug("Response ok");
						}
					} catch (InvalidProtocolBufferException e) {
						logger.warn("Server's uploadResponse appears InvalidProtocolBufferException! data had discard!");
						return null;
					}
				} else {
					logger.warn("Error! No data can be sended! return null!");
					return null;
				}

			} catch (Exception e) {
				// Any failure while building or uploading, including a bad protobuf in the list,
				// ends in null instead of being thrown.
				logger.error("BRSDK-Sender", e);
				return null;
			} finally {
				// Runs on every exit path, including the early returns, so later data sends are
				// not blocked.
				sendLock.unlock();
			}
		}
		// For a config send on an unknown network this is still null.
		return sdkResponse;
	}
}
