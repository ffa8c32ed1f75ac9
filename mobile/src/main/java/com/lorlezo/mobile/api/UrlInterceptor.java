/*
 * Signs outgoing OkHttp requests and, when mocking is switched on, answers matching endpoints with
 * canned JSON instead of going to the network. intercept copies the request and reads a
 * non-multipart body as UTF-8 text. It passes a fresh nonce, a timestamp in seconds, the method,
 * the full URL, that body, the access-token header and the app secret from resources to
 * Generic.generateSignature, and attaches the result as a header. It then asks hasMockUrl whether
 * the URL contains a key of mockData, which the constructor fills through initMockData. A match
 * stores the JSON in mockJson, which the fake 200 response reads right afterwards; otherwise the
 * signed request goes on down the chain.
 */
package com.lorlezo.mobile.api;

import com.lorlezo.mobile.PanelnowApplication;
import com.lorlezo.mobile.R;
import com.lorlezo.mobile.util.Generic;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * Implements OkHttp's Interceptor so it can be added to a client's chain; one instance keeps its
 * mock table and its last matched JSON across all calls that pass through it.
 */
public class UrlInterceptor implements Interceptor {
    /**
     * Master switch for mocking, false by default, so requests go to the network until other code
     * sets it to true; it is read on each intercept call, so flipping it affects the next request.
     */
    public boolean enable = false;
    /**
     * Maps a URL fragment to the whole JSON body to return; matching is by substring, so a key
     * such as "/mobile_api/v1/support/faq" also matches a URL with a host in front of that path or
     * query parameters after it.
     */
    public Map<String, String> mockData;
    /**
     * Set by hasMockUrl to the value of the key that matched, and read right after in the same
     * intercept call to build the fake body and status message; it keeps the last match between
     * calls.
     */
    public String mockJson;

    public String curUrl;

    public UrlInterceptor() {
        // Filling the table here means mockData is non-null before any intercept call, which
        // hasMockUrl depends on when it iterates the keys.
        initMockData();
    }

    /**
     * Returns true on the first key found inside url and, as a side effect, copies that key's JSON
     * into mockJson; a null url returns false without touching mockJson, and no match leaves the
     * previous value in place.
     */
    private boolean hasMockUrl(String url) {
        if (url == null) {
            return false;
        }

        // HashMap iteration order is unspecified, so if two keys both occurred in one URL, which
        // JSON wins would not be fixed; with the single key present only one can match.
        for (String s : mockData.keySet()) {
            if (url.contains(s)) {
                mockJson = mockData.get(s);
                return true;
            }
        }

        return false;
    }

    /**
     * Builds a fresh map with one entry; each call replaces the old map instead of adding to it.
     */
    private void initMockData() {
        mockData = new HashMap<>();
        // The body follows the envelope the client parses: a "data" array of categories, each with
        // id, category name, available_device list, is_placeholder_show flag, a "list" of
        // id/title/description items and a placeholder text, plus "meta" with code 200 and message
        // "OK". Quotes and slashes are JSON-escaped inside Java escapes, so "\\n" in the source
        // becomes backslash-n in the JSON text and a newline once parsed.
        mockData.put("/mobile_api/v1/support/faq",
                "{\n" +
                        "\t\"data\": [{\n" +
                        "\t\t\"available_device\": [\"android\", \"ios\"],\n" +
                        "\t\t\"category\": \"설문조사\",\n" +
                        "\t\t\"id\": 1,\n" +
                        "\t\t\"is_placeholder_show\": true,\n" +
                        "\t\t\"list\": [{\n" +
                        "\t\t\t\"description\": \"1. [추후 적립] 조사인 경우,\\n대부분의 설문조사는 설문을 응답하고 나면 바로 포인트가 적립되지만, 때때로 데이터 검증 작업을 모두 거친 후에 포인트가 적립되는 조사도 있습니다.\\n이때는 설문 제목에 [추후 적립] 을 넣거나, 조사 첫 페이지에 안내해드리고 있습니다.\\n\\n예) 일상생활 조사(해외조사) [추후 적립]\\n\\n추후 적립 조사의 응답 포인트는 응답 완료 후 최대 60일 이내에 적립됩니다.\\n\\n2. 마지막 페이지에서 \\\"An error has occurred.\\\" 오류를 본 경우,\\n회원님께서 조사를 끝까지 마치셨다면 조사가 마감된 후에 누락된 포인트를 확인하여\\n최대 45일 이내로 일괄 적립해 드립니다.\\n\\n놓치지 않고 포인트 적립을 도와드리고 있으니, 조금만 기다려주세요!\",\n" +
                        "\t\t\t\"id\": 1,\n" +
                        "\t\t\t\"title\": \"설문을 완료했는데 포인트가 적립되지 않았습니다.\"\n" +
                        "\t\t}, {\n" +
                        "\t\t\t\"description\": \"우선, 아래의 경우들에 해당하면 설문이 중단될 수 있습니다.\\n\\n1. 평균 응답 시간보다 훨씬 빠르게 응답한 경우 (예: 평균 응답 완료 시간이 15분인데, 8분 이내로 응답했을 경우)\\n2. 설문 응답 도중 5분 이상 응답하지 않고 설문을 열어둘 경우\\n3. 설문 응답 도중 다른 브라우저를 보신 경우\\n4. 설문 응답 값 앞쪽과 뒤쪽의 일관성이 없는 등의 응답 품질에 문제가 있을 경우\\n\\n위에 해당하지 않을 경우 다른 이유가 있을 수 있으니 고객센터로 조사 번호와 함께 구체적인 내용을 보내주시면 확인 도와드리겠습니다.\",\n" +
                        "\t\t\t\"id\": 2,\n" +
                        "\t\t\t\"title\": \"설문을 완료했는데 왜 중단 포인트만 적립되나요?\"\n" +
                        "\t\t}, {\n" +
                        "\t\t\t\"description\": \"모든 설문조사는 \\\"대상자\\\"가 미리 정해져 있습니다.\\n기본조사 응답 내용을 바탕으로 회원님께 최대한 적합한 설문을 보내드리고는 있지만, \\n구체적인 대상자를 사전에 정확하게 선별하기 어렵기 때문에 부득이하게 설문조사를 통해 대상자를 찾고 있습니다.\\n\\n예1) 3개월 이내 일본 여행 다녀온 사람, 수도권 거주, 30대 미혼 남자\\n예2) 6개월 이내 3D 영화 관람자, 만 3세 이하 자녀를 가진 부모\\n\\n설문조사 대상자를 찾기 위해 본 설문 시작 전에 5~10문항 정도 대상자 선정 질문이 진행됩니다.\\n대상자가 아닐 경우, 본 설문을 참여할 수 없으며, 설문이 종료됩니다.\\n\\n중단되신 분들을 대상으로 매월 초 \\\"탈락해도 괜찮아\\\" 이벤트를 통해 200분을 추첨하여\\n500포인트를 드리고 있으니 포기하지 마시고 설문에 꾸준히 참여 부탁드립니다:)\",\n" +
                        "\t\t\t\"id\": 3,\n" +
                        "\t\t\t\"title\": \"설문 대상이 아니라며 자꾸 중단됩니다.\"\n" +
                        "\t\t}, {\n" +
                        "\t\t\t\"description\": \"오류로 설문이 정상적으로 완료되지 않은 경우, 참여 내역이 실시간으로 전달되지 않아 설문 리스트에서 사라지지 않고 계속 노출됩니다. 이 경우에는 조사가 마감되어야 리스트에서 보이지 않게 되오니, 조금만 기다려주세요!\\n추후에 참여 원치 않는 조사는 리스트에서 숨김 처리할 수 있도록 개선하겠습니다. 더욱 발전하는 패널나우 되겠습니다.\",\n" +
                        "\t\t\t\"id\": 4,\n" +
                        "\t\t\t\"title\": \"설문에 이미 참여했는데 계속 목록에 남아 있습니다.\"\n" +
                        "\t\t}, {\n" +
                        "\t\t\t\"description\": \"다음의 경우에 해당되시는지 확인 부탁드립니다.\\n\\n1. 가족과 함께 패널나우 설문에 참여하거나\\n2. 패널나우 이외에 다른 설문 사이트에서 해당 조사에 이미 참여했거나\\n3. 집\\/학교\\/회사 등 공공장소의 와이파이로 설문에 참여하거나\\n\\n회원님께서 참여 중인 PC 또는 IP로 해당 설문조사에 참여한 이력이 남아있기 때문일 수 있습니다.\\n중복 응답을 방지하기 위하여 응답 기기, IP 및 브라우저 쿠키\\/캐시의 중복 여부를 확인하고 있습니다. 본인이 참여하지 않았더라도 참여 이력이 남아 있는 경우에는 조사 참여가 어렵습니다 :( 이점 양해 부탁드립니다.\",\n" +
                        "\t\t\t\"id\": 5,\n" +
                        "\t\t\t\"title\": \"설문에 참여한 적이 없는데 이미 참여했다고 뜹니다.\"\n" +
                        "\t\t}, {\n" +
                        "\t\t\t\"description\": \"조사에 참여하자마자 종료되는 이유는 다음과 같습니다.\\n\\n1. 가족과 함께 패널나우 설문에 참여하거나\\n2. 패널나우 이외에 다른 설문 사이트에서 해당 조사에 이미 참여했거나\\n3. 집\\/학교\\/회사 등 공공장소의 와이파이로 설문에 참여하거나\\n\\n중복 응답을 방지하기 위하여 응답 기기, IP 및 브라우저 쿠키\\/캐시의 중복 여부를 확인하고 있습니다. 본인이 참여하지 않았더라도 참여 이력이 남아 있는 경우에는 조사 참여가 어렵습니다 :( 이점 양해 부탁드립니다.\",\n" +
                        "\t\t\t\"id\": 6,\n" +
                        "\t\t\t\"title\": \"조사 참여하자마자 종료되었어요.\"\n" +
                        "\t\t}, {\n" +
                        "\t\t\t\"description\": \"대부분의 설문조사는 재참여가 불가하므로 조사 응답 시 실수로 다른 버튼을 누르지 않도록 주의가 필요합니다.\\n또한, 응답 도중 뒤로 가기\\/새로 고침을 누르시면 설문이 중단되어 참여가 불가하게 되오니 유의하여 응답 부탁드립니다.\",\n" +
                        "\t\t\t\"id\": 7,\n" +
                        "\t\t\t\"title\": \"응답 도중 실수로 조사 창을 닫아버려서 다시 참여하고 싶습니다.\"\n" +
                        "\t\t}, {\n" +
                        "\t\t\t\"description\": \"모든 설문조사는 \\\"대상자\\\"가 정해져 있습니다.\\n기본 조사 응답 내역을 바탕으로 조사 대상자를 타겟팅하여 설문을 발송해드리고 있기 때문에 회원님들마다 참여 가능한 조사의 수가 다른 점 양해 부탁드립니다.\\n\\n회원님께 조사가 발송되는 동안 퀵서베이와 이벤트에 참여해 주시면서 기다려주세요:)\\n더 많은 설문조사에 참여하실 수 있도록 늘 노력하는 패널나우 되겠습니다!\",\n" +
                        "\t\t\t\"id\": 8,\n" +
                        "\t\t\t\"title\": \"다른 사람에 비해 참여할 수 있는 조사가 적은 것 같습니다.\"\n" +
                        "\t\t}, {\n" +
                        "\t\t\t\"description\": \"패널나우에서는 이메일과 앱의 푸시로 설문조사 알림을 보내드리고 있습니다.\\n\\n만약 알림을 받으시고 나중에 참여하기 위해 접속하셨을 때 조사가 없다면, 다른 회원님들의 빠른 참여로 조사의 일부 할당량이 마감되었기 때문입니다. 좀 더 빠른 참여를 위해 앱에서 푸시 알림을 꼭 설정하셔서 조사에 참여해주세요 :)\",\n" +
                        "\t\t\t\"id\": 9,\n" +
                        "\t\t\t\"title\": \"설문조사 알림이 와서 접속했는데 참여할 수 있는 조사가 없습니다.\"\n" +
                        "\t\t}],\n" +
                        "\t\t\"placeholder\": \"빠르고 정확한 상담을 위해\\n설문 번호와 설문 제목을 함께 입력해주세요.\\n\\n- 설문번호&제목:\\n\\n- 문의내용:\"\n" +
                        "\t}, {\n" +
                        "\t\t\"available_device\": [\"android\", \"ios\"],\n" +
                        "\t\t\"category\": \"회원가입\\/로그인\",\n" +
                        "\t\t\"id\": 2,\n" +
                        "\t\t\"is_placeholder_show\": false,\n" +
                        "\t\t\"list\": [{\n" +
                        "\t\t\t\"description\": \"우선, 입력하신 아이디와 비밀번호가 맞는지 먼저 확인 부탁드립니다.\\n비밀번호는 영문 소문자와 대문자, 숫자를 모두 포함한 8~64자리이므로 올바르게 입력되었는지 한 번 더 확인해 주세요!\\n\\n만약 웹사이트에서 로그인이 안 될 경우,\\n이용 중이신 인터넷 브라우저의 쿠키, 캐시, 인터넷 방문 기록을 삭제한 뒤 재접속하여 시도 부탁드립니다.\\n그래도 되지 않을 때에는 다른 브라우저를 통하여 시도해보시기 바랍니다.\",\n" +
                        "\t\t\t\"id\": 10,\n" +
                        "\t\t\t\"title\": \"아이디와 비밀번호를 맞게 입력했는데 로그인이 되지 않습니다.\"\n" +
                        "\t\t}, {\n" +
                        "\t\t\t\"description\": \"아이디와 비밀번호를 잊어버리신 경우,\\n\\n웹사이트 <a href=\\\"https:\\/\\/www.survey-site.example\\/losspw\\/\\\">[아이디\\/비밀번호 찾기]<\\/a>로 접속하셔서\\n등록하신 이메일과 성함을 입력하시면 회원님의 이메일로 아이디와 비밀번호 재설정 링크가 발송됩니다.\\n\\n혹시 이메일을 못 받으셨을 경우에는 스팸함도 확인 부탁드립니다 :)\",\n" +
                        "\t\t\t\"id\": 11,\n" +
                        "\t\t\t\"title\": \"아이디\\/비밀번호가 기억이 나지 않습니다.\"\n" +
                        "\t\t}, {\n" +
                        "\t\t\t\"description\": \"패널나우는 1인 1계정을 원칙으로 운영하고 있습니다. 패널나우에서 진행하는 설문조사는 다양한 조사와 연구 목적으로 활용되고 있으므로 회원님들의 신뢰도 높은 응답이 매우 중요합니다. 따라서, 지속적인 모니터링을 통하여 이중 계정으로 등록하신 분들을 파악하고 조치를 취하고 있습니다.\\n\\n반드시 1개의 계정으로 회원님 본인이 직접 설문에 응답해 주시기를 부탁드립니다. 신뢰 있는 서비스를 만들기 위한 노력에 동참해 주시면 감사하겠습니다 :)\",\n" +
                        "\t\t\t\"id\": 12,\n" +
                        "\t\t\t\"title\": \"패널나우에서 복수의 계정으로 활동할 수 있나요?\"\n" +
                        "\t\t}, {\n" +
                        "\t\t\t\"description\": \"다음의 경로로 회원 탈퇴를 하실 수 있습니다.\\n웹사이트 우측 상단의 설정><a href=\\\"https:\\/\\/www.survey-site.example\\/withdraw\\/\\\">[회원탈퇴]<\\/a>\\n\\n다음 기회에 꼭 다시 뵐 수 있었으면 좋겠습니다 :)\",\n" +
                        "\t\t\t\"id\": 13,\n" +
                        "\t\t\t\"title\": \"회원 탈퇴는 어떻게 하나요?\"\n" +
                        "\t\t}],\n" +
                        "\t\t\"placeholder\": \"문의 내용을 입력해주세요. (최대 1,000자 이내)\"\n" +
                        "\t}, {\n" +
                        "\t\t\"available_device\": [\"android\", \"ios\"],\n" +
                        "\t\t\"category\": \"포인트 교환\",\n" +
                        "\t\t\"id\": 3,\n" +
                        "\t\t\"is_placeholder_show\": false,\n" +
                        "\t\t\"list\": [{\n" +
                        "\t\t\t\"description\": \"매주 월~일요일까지 교환 신청된 포인트는 다음 주 월~수요일 사이에 교환 처리해 드리고 있으며, 입금 예정일은 포인트 적립\\/교환 내역에서 확인하실 수 있습니다. (신청일에 따라 최대 10일 정도 소요)\\n\\n입금 내역 확인하실 때에는 입금 기간을 예정일 앞뒤 1주일 정도 여유 있게 설정하여 검색하여 주시기 바라며, 입금예정일에 휴일이 포함된 경우 1~2일 지연될 수 있음을 양해 부탁드립니다.\",\n" +
                        "\t\t\t\"id\": 14,\n" +
                        "\t\t\t\"title\": \"현금교환이 신청했는데 입금이 되지 않았어요.\"\n" +
                        "\t\t}, {\n" +
                        "\t\t\t\"description\": \"한 번 교환 신청하신 내용은 수정하거나 변경할 수 없습니다:(\\n계좌번호를 잘못 입력하셨다면 회원님의 패널나우 계정 명의와 입력하신 계좌 명의가 일치하지 않아 포인트가 회원님께 반환됩니다.\\n\\n교환에 실패한 포인트는 회원님께 반환되기까지 최대 2주 소요되오니, 참고 부탁드립니다.\",\n" +
                        "\t\t\t\"id\": 15,\n" +
                        "\t\t\t\"title\": \"계좌번호를 잘못 입력했습니다. 수정할 수 있나요?\"\n" +
                        "\t\t}, {\n" +
                        "\t\t\t\"description\": \"현금으로 포인트를 교환하실 경우, 패널나우에 등록된 회원님의 성함과\\n신청하신 계좌의 명의가 일치해야만 정상적으로 교환이 이루어집니다.\\n입출금이 가능한 통장이어야 된다\\n\\n만약 교환에 실패하여 포인트가 반환되었다면, 입력하신 계좌번호가 맞는지 패널나우에 회원님의 성함이 올바르게 등록되어 있는지를 확인 부탁드립니다.\",\n" +
                        "\t\t\t\"id\": 16,\n" +
                        "\t\t\t\"title\": \"현금 교환에 실패했는데, 이유가 궁금합니다.\"\n" +
                        "\t\t}, {\n" +
                        "\t\t\t\"description\": \"회원님의 소중한 참여로 적립하신 포인트는\\n현금\\/인터파크 포인트\\/기부 3가지의 방법으로 교환하실 수 있으며 한 번 신청하신 내용은\\n변경하거나 취소할 수 없습니다.\\n\\n1. 현금 교환\\n1포인트는 1원이며, 2000원부터 1원 단위로 교환 가능합니다.\\n매주 월~일요일까지 교환 신청된 포인트를 다음주 월~수요일 사이에 교환 처리합니다.\\n입출금이 가능한 본인 명의의 통장 계좌로만 교환이 가능합니다.(주택청약통장 또는 가족명의의 통장 등은 불가)\\n\\n2. 인터파크 I-Point 쿠폰 교환\\n1000포인트부터 1000원 단위로 I-Point로 교환 가능합니다.\\n교환 신청한 다음 달 5일 이내에 쿠폰번호를 메일로 보내드리면, 인터파크 홈페이지에서 직접 쿠폰 등록하셔서 이용해주시면 됩니다. (자동으로 교환되지 않음)\\n쿠폰 번호는 발급일 30일 이내 등록하고, 등록일 90일 이내에 사용해주셔야 합니다.\\n\\n3. 기부\\n1포인트는 1원이며, 1원부터 기부할 수 있습니다.\\n기부해주신 포인트는 다음 달 1~5일에 굿네이버스로 입금되며 회원님께는 다음 달 10일 이내로 기부 내역이 발송됩니다.\",\n" +
                        "\t\t\t\"id\": 17,\n" +
                        "\t\t\t\"title\": \"포인트 교환 방법에 대해 알려주세요.\"\n" +
                        "\t\t}, {\n" +
                        "\t\t\t\"description\": \"패널나우 사이트 특성상 현금교환은 회원님 본인 명의의 입출금이 가능한 계좌로만 교환할 수 있습니다.\\n본인 명의의 계좌가 없는 경우 새로 계좌를 개설하시거나, 인터파크 포인트로 교환해 주시기 바랍니다.\",\n" +
                        "\t\t\t\"id\": 18,\n" +
                        "\t\t\t\"title\": \"다른 명의의 계좌로 현금을 교환할 수 있나요?\"\n" +
                        "\t\t}, {\n" +
                        "\t\t\t\"description\": \"인터파크 포인트는 자동으로 I-Point로 전환되지 않습니다.\\n\\n교환 신청해주시면, 신청 다음 달 초에 메일 주소로 교환번호가 발송됩니다.\\n교환 번호를 직접 인터파크 사이트에 등록하셔서 이용해주셔야 합니다.\\n\\n메일이 스팸함으로 분류되었을 수도 있으니 스팸함도 확인해주세요:)\",\n" +
                        "\t\t\t\"id\": 19,\n" +
                        "\t\t\t\"title\": \"인터파크 포인트 교환 결과는 어떻게 확인하나요?\"\n" +
                        "\t\t}],\n" +
                        "\t\t\"placeholder\": \"문의 내용을 입력해주세요. (최대 1,000자 이내)\"\n" +
                        "\t}, {\n" +
                        "\t\t\"available_device\": [\"android\"],\n" +
                        "\t\t\"category\": \"패널락\",\n" +
                        "\t\t\"id\": 4,\n" +
                        "\t\t\"is_placeholder_show\": true,\n" +
                        "\t\t\"list\": [{\n" +
                        "\t\t\t\"description\": \"패널락은 포인트가 적립되는 초간단 잠금화면 앱입니다!\\n패널나우 회원이면 누구나 사용하실 수 있으며, 잠금화면을 해제할 때 포인트를 적립하실 수 있는 서비스입니다.\\n아쉽지만 안드로이드 폰에서만 만나보실 수 있습니다 :(\\n지금 바로 설치해서 매일 쏠쏠한 포인트를 모아보세요!\\n\\n▶<a href=\\\"https:\\/\\/play.google.com\\/store\\/apps\\/details?id=com.lorlezo.panelnow.lockscreen\\\">패널락 앱 다운로드<\\/a>\",\n" +
                        "\t\t\t\"id\": 20,\n" +
                        "\t\t\t\"title\": \"패널락은 어떻게 참여할 수 있나요?\"\n" +
                        "\t\t}, {\n" +
                        "\t\t\t\"description\": \"패널락을 이용하여 광고에 참여하셨는데 포인트를 못받으셨을 경우,\\n해당 광고명과 참여 시각을 문의에 남겨주시면 확인 후 답변드리겠습니다.\",\n" +
                        "\t\t\t\"id\": 21,\n" +
                        "\t\t\t\"title\": \"패널락 광고에 참여했는데 포인트가 적립되지 않았습니다.\"\n" +
                        "\t\t}, {\n" +
                        "\t\t\t\"description\": \"패널락 앱에서 \\\"잠금화면 켜기\\\"를 실행하셨는데 잠금화면이 나타나지 않는다면\\n아래의 방법을 통해 패널락을 활성화해보세요!\\n\\n휴대폰 \\\"설정\\\" 메뉴 > 애플리케이션 > 패널락 > 다른 앱 위에 표시 > 권한 허용 ON\",\n" +
                        "\t\t\t\"id\": 22,\n" +
                        "\t\t\t\"title\": \"패널락을 설치했는데 왜 잠금화면이 나타나지 않을까요?\"\n" +
                        "\t\t}],\n" +
                        "\t\t\"placeholder\": \"빠르고 정확한 상담을 위해\\n참여하신 광고 이름과 시간을 함께 입력해주세요.\\n\\n- 참여 광고 이름:\\n\\n- 참여 시간:\\n\\n- 문의내용:\"\n" +
                        "\t}, {\n" +
                        "\t\t\"available_device\": [\"android\", \"ios\"],\n" +
                        "\t\t\"category\": \"퀵서베이\",\n" +
                        "\t\t\"id\": 5,\n" +
                        "\t\t\"is_placeholder_show\": false,\n" +
                        "\t\t\"list\": [{\n" +
                        "\t\t\t\"description\": \"퀵서베이 주제에 선정되시면 1000포인트를 적립해드리고 있습니다!\\n\\n신청하고 싶은 주제가 있다면, 서베이톡의 [<a href=\\\"http:\\/\\/www.survey-site.example\\/forum\\/40\\/\\\">퀵서베이 주제모집<\\/a>] 게시판에 글쓰기로 올려주세요.\\n관리자가 심사 후 게시하며 관리자에 의해 약간의 수정이 있을 수 있으니, 이 점 양해 부탁드립니다.\\n\\n주제와 선택지를 다양하고 재미있게 올려주실수록 선정 확률이 높아집니다.\\n참신한 주제 많이 부탁드립니다 :)\",\n" +
                        "\t\t\t\"id\": 23,\n" +
                        "\t\t\t\"title\": \"퀵서베이 주제는 어떻게 신청할 수 있나요?\"\n" +
                        "\t\t}, {\n" +
                        "\t\t\t\"description\": \"다음과 같은 기준으로 퀵서베이 주제를 선정하고 있으니 참고 부탁드립니다.\\n\\n1.검토 범위\\n검토일 기준, 2주~한 달 이내에 신청된 퀵서베이 주제에 한함\\n\\n2.주제 관련 선정 기준\\n참신한 주제 \\/ 자주 올라오거나 중복되는 주제는 제외 \\/ 시의적절한 주제 \\/ 많은 사람들이 공감 및 궁금해할 주제 \\/ 특정 성별, 연령대 타겟의 주제 \\/ 공익적 주제\\n\\n3.기타\\n비슷한 주제를 신청할 경우, 다음의 선정 기준에 의해 채택하게 됩니다; 성의 있고 적절한 '선택지' 및 주제 묘사 \\/ 선정 주제와 조금 더 밀접한 내용\\n\\n패널나우의 퀵서베이 주제 선정은 관리자가 위의 기준을 토대로 선정하나, 관리자의 권한으로 선정하며 재가공될 수 있음을 알려드립니다.\\n\\n많은 참여 부탁드립니다 :)\",\n" +
                        "\t\t\t\"id\": 24,\n" +
                        "\t\t\t\"title\": \"퀵서베이 주제 선정 기준이 있나요?\"\n" +
                        "\t\t}, {\n" +
                        "\t\t\t\"description\": \"포인트가 빵!빵! 터지는 매월 10일\\/20일\\/30일 [빵빵데이]에는 퀵서베이 포인트가 날짜만큼 적립됩니다!\\n\\n10일 -> 10P 적립, 20일 -> 20P 적립, 30일 -> 30P 적립\\n\\n매월 10일\\/20일\\/30일에만 참여할 수 있는 행운의 퀵서베이를 놓치지 마세요~~\\n\",\n" +
                        "\t\t\t\"id\": 25,\n" +
                        "\t\t\t\"title\": \"빵빵데이는 무엇인가요?\"\n" +
                        "\t\t}],\n" +
                        "\t\t\"placeholder\": \"문의 내용을 입력해주세요. (최대 1,000자 이내)\"\n" +
                        "\t}, {\n" +
                        "\t\t\"available_device\": [\"android\", \"ios\"],\n" +
                        "\t\t\"category\": \"기타\",\n" +
                        "\t\t\"id\": 6,\n" +
                        "\t\t\"is_placeholder_show\": false,\n" +
                        "\t\t\"list\": [{\n" +
                        "\t\t\t\"description\": \"개명 신청은 본인 확인 절차가 필요합니다.\\n\\n변경 전 이름과 변경 후 이름이 동시 기재되어 있는 서류(주민등록초본 등)를 통해 본인 확인을 한 후에 성함을 변경해드리고 있습니다.\\n개인정보보호를 위해 주민등록번호 뒷자리는 안 보이도록 처리하여 주시기 바랍니다.\\n\\n해당 서류를 [메일 support@survey-site.example] 또는 [팩스 02-555-0199]로 보내주시면\\n변경 완료 후에 답변드리겠습니다.\",\n" +
                        "\t\t\t\"id\": 26,\n" +
                        "\t\t\t\"title\": \"개명을 했는데 패널나우에 등록된 이름을 변경하고 싶어요.\"\n" +
                        "\t\t}, {\n" +
                        "\t\t\t\"description\": \"웹사이트에서 로그인을 하신 후, 아래 페이지를 접속하시면 등록된 휴대폰 번호를 확인하실 수 있습니다.\\n\\n우측 상단의 톱니바퀴 아이콘 클릭 > 설정 클릭 > 기본 정보의 [<a href=\\\"https:\\/\\/www.survey-site.example\\/registeration\\/changeinfo\\/\\\">확인\\/변경<\\/a>] 버튼 클릭 > 휴대폰 내역 확인\",\n" +
                        "\t\t\t\"id\": 27,\n" +
                        "\t\t\t\"title\": \"휴대폰 인증 여부는 어디서 확인할 수 있나요?\"\n" +
                        "\t\t}, {\n" +
                        "\t\t\t\"description\": \"친구에게 패널나우를 추천하여 아래 3단계를 완료하면, 1명 당 300포인트를 무한 적립 받으실 수 있습니다!\\n\\n1. 친구에게 추천 메일을 전송 [<a href=\\\"http:\\/\\/www.survey-site.example\\/recommend\\/mail\\\">친구에게 추천 메일 보내기<\\/a>]\\n2. 친구가 메일 안에 링크를 통해 패널나우 가입\\n3. 패널 가입 후 기본 조사를 완료\",\n" +
                        "\t\t\t\"id\": 28,\n" +
                        "\t\t\t\"title\": \"친구 추천은 어떻게 하나요?\"\n" +
                        "\t\t}, {\n" +
                        "\t\t\t\"description\": \"아래의 경로로 이메일과 푸시알림 수신 설정을 하실 수 있습니다.\\n\\n[<a href=\\\"https:\\/\\/www.survey-site.example\\/selectmail\\/\\\">웹사이트<\\/a>] \\n우측 상단의 설정>메일 수신 설정 변경\\n\\n[앱]\\n우측 상단의 설정>알림 수신 설정\\n\\n단, 포인트 교환, 탈퇴, 약관 개정 등 사이트 이용에 필요한 중요 알림 메일은 수신 여부에 상관없이 발송됨을 참고 부탁드립니다.\",\n" +
                        "\t\t\t\"id\": 29,\n" +
                        "\t\t\t\"title\": \"이메일\\/푸시알림 수신 설정은 어떻게 하나요?\"\n" +
                        "\t\t}],\n" +
                        "\t\t\"placeholder\": \"문의 내용을 입력해주세요. (최대 1,000자 이내)\"\n" +
                        "\t}],\n" +
                        "\t\"meta\": {\n" +
                        "\t\t\"code\": 200,\n" +
                        "\t\t\"message\": \"OK\"\n" +
                        "\t}\n" +
                        "}");
    }

    /**
     * Signs the request first, then either fakes the response or forwards it; because the mock
     * decision comes after signing, a mocked response still carries the signed request.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Only a present request is signed; from here on the local request variable is what gets
        // attached to a mocked response or sent by proceed.
        if (request != null) {
            // newBuilder starts from the original method, URL, headers and body, so the signed
            // request differs from the original only by the header added below.
            Request.Builder builder = request.newBuilder();

            // The empty string stands for "no body" in the signature; it is used for requests
            // without a body and for multipart uploads.
            String payload = "";
            RequestBody requestBody = request.body();
            // Multipart bodies are not read here and sign as empty; any other body is serialized
            // into a memory buffer so its exact bytes can be signed.
            if ((requestBody != null) && !(requestBody instanceof MultipartBody)) {
                Buffer buffer = new Buffer();
                // writeTo serializes the body into the buffer; when the request is forwarded,
                // proceed writes the same body again onto the wire.
                requestBody.writeTo(buffer);
                // Decoded as UTF-8, so the signed payload text is the UTF-8 reading of the bytes
                // the body produces.
                payload = buffer.readString(Charset.forName("UTF-8"));
            }

            // A random UUID string is 36 characters with four hyphens; removing them leaves 32 hex
            // digits, which keeps the nonce free of the "-" used as a separator in the header
            // below.
            String nonce = UUID.randomUUID().toString().replace("-","");
            // Seconds since the epoch, truncated by integer division: 1700000000999 ms becomes
            // "1700000000".
            String timestamp = Long.toString(System.currentTimeMillis() / 1000);
            // toString gives the full URL with scheme, host, path and query string, so changing
            // any query parameter changes the signed input.
            String url = request.url().toString();
            String httpMethod = request.method();
            // A request without this header signs with an empty token instead of null, as the
            // ternary in the call below shows.
            String accessToken = request.header("X-PN-API-ACCESS-TOKEN");
            // The secret comes from the app's string resources through the application singleton,
            // so that instance must exist before the first request passes through here.
            String appSecret = PanelnowApplication.getInstance().getString(R.string.appSecret);

            // Argument order must match generateSignature's parameter list; swapping the method
            // and URL, for example, would still yield a string, but from different input.
            String signature = Generic.generateSignature(
                    nonce, timestamp, httpMethod, url, payload,
                    accessToken == null ? "" : accessToken, appSecret
            );

            // Header format: nonce-timestamp-signature
            builder.addHeader("X-PN-API-SIGNATURE", nonce + "-" + timestamp + "-" + signature);
            // addHeader appends without replacing, so a request that already had this header would
            // carry two values.
            request = builder.build();
        }

        // When mocking is enabled, matching endpoints get a canned JSON response instead of a network call
        URL reqUrl = chain.request().url().url();
        // enable is checked first, so hasMockUrl and its write to mockJson run only when mocking
        // is on. A mocked reply has status 200, the JSON also as its status message, the signed
        // request attached and a body built from mockJson's bytes, and it never reaches the
        // network; otherwise proceed sends the signed request.
        return enable && hasMockUrl(reqUrl.toString()) ?
                new Response.Builder()
                        .code(200)
                        .message(mockJson)
                        .protocol(Protocol.HTTP_1_1)
                        .request(request)
                        .body(ResponseBody.create(MediaType.parse("application/json"), mockJson.getBytes()))
                        .addHeader("content-type", "application/json")
                        .addHeader("charset", "UTF-8")
                        .build()
                : chain.proceed(request);
    }
}
