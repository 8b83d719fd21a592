/*
 * Stand-in backend server (see BackendServer): the feedback screen's submission.
 */
package standin.server;

import static standin.server.BackendServer.fail;
import static standin.server.BackendServer.ok;
import static standin.server.BackendServer.urlEncoded;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class SdkEndpoints {

    static void register() {
        // FeedbackSubmitTask (multipart, reply URL-decoded): customerId, content, contact
        // (optional), the photos as file parts image, image2, image3 (optional), clientType.
        // The feedback is kept in State.data.feedbacks, its photos by their file names.
        urlEncoded("user/addFeedBack", request -> {
            if (State.userById(request.param("customerId")) == null) return fail("10001");
            if (request.param("content").trim().isEmpty()) return fail("10002");
            JSONArray feedbacks = State.data.getJSONArray("feedbacks");
            if (feedbacks == null) {
                feedbacks = new JSONArray();
                State.data.put("feedbacks", feedbacks);
            }
            JSONObject feedback = new JSONObject(true);
            feedback.put("id", String.valueOf(feedbacks.size() + 1));
            for (String name : new String[] {"customerId", "content", "contact", "clientType"}) {
                feedback.put(name, request.param(name));
            }
            JSONArray images = new JSONArray();
            for (String name : new String[] {"image", "image2", "image3"}) {
                if (!request.param(name).isEmpty()) images.add(request.param(name));
            }
            feedback.put("images", images);
            feedbacks.add(feedback);
            return ok(feedback.getString("id"));
        });
    }
}
