/*
 * Runs a sample pass over the SDK's VAST handling with fixed inputs. main first sets up a
 * configuration through CoviConfig.Builder, then takes the canned VAST 3.0 document from vastXml,
 * creates a VastAd and hands both to a VastParser before calling parseXml. The two string
 * functions keep no state and simply return literal XML. errorXml supplies a sample of the
 * error-shaped reply in the same UTF-8 XML form.
 */
package kr.co.dorlaro.coviad

import kr.co.dorlaro.coviad.vast.model.VastAd

/**
 * Returns a fixed VAST 3.0 response holding one InLine Ad with one Linear creative, so a parser
 * run sees known values. These are a 00:00:15 duration (15 seconds by Util.timeFormatToSeconds:
 * 0*3600 + 0*60 + 15), eight Tracking entries under TrackingEvents, one progressive 640x360 MP4
 * media file and five Extension blocks.
 */
fun vastXml(): String {
    // Most values sit in CDATA sections, which lets the & characters in the query strings stand
    // unescaped. Some NativeItem values are plain text and two are self-closing, so a parser
    // reading this meets text, CDATA and empty elements. The last progress tracker has an offset
    // of 00:00:30, past the 15-second duration, and an empty CDATA body. The sub_copy item is also
    // empty CDATA.
    return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
            "<VAST version=\"3.0\" xmlns:xs=\"http://www.w3.org/2001/XMLSchema\">\n" +
            "  <Ad id=\"508\">\n" +
            "    <InLine>\n" +
            "      <AdSystem version=\"1.0\">Adnet</AdSystem>\n" +
            "      <AdTitle><![CDATA[messenger편]]></AdTitle>\n" +
            "      <Impression id=\"Impression\"><![CDATA[https://adsrv.adplatform.example/media_5caec08048760/sec_5caec08048760/slot_moappaos/imp?adsid=508&crid=431&ip=203.0.113.89&ad_vid=0d7da4a700308b9a&category=gametest&country=KR&dty=a&rnd=198841]]></Impression>\n" +
            "      <Description><![CDATA[퇴근 후 카톡 보기 싫다면 지금이 이직 준비를 시작할 때]]></Description>\n" +
            "      <Creatives>\n" +
            "        <Creative id=\"431\" sequence=\"1\">\n" +
            "          <Linear>\n" +
            "            <Duration>00:00:15</Duration>\n" +
            "            <TrackingEvents>\n" +
            "              <Tracking event=\"start\"><![CDATA[https://adsrv.adplatform.example/media_5caec08048760/sec_5caec08048760/slot_moappaos/atp?adsid=508&crid=431&ip=203.0.113.89&ad_vid=0d7da4a700308b9a&category=gametest&country=KR&dty=a&rnd=198841]]></Tracking>\n" +
            "              <Tracking event=\"firstQuartile\"><![CDATA[https://adsrv.adplatform.example/media_5caec08048760/sec_5caec08048760/slot_moappaos/qtr1?adsid=508&crid=431&ip=203.0.113.89&ad_vid=0d7da4a700308b9a&category=gametest&country=KR&dty=a&rnd=198841]]></Tracking>\n" +
            "              <Tracking event=\"midpoint\"><![CDATA[https://adsrv.adplatform.example/media_5caec08048760/sec_5caec08048760/slot_moappaos/qtr2?adsid=508&crid=431&ip=203.0.113.89&ad_vid=0d7da4a700308b9a&category=gametest&country=KR&dty=a&rnd=198841]]></Tracking>\n" +
            "              <Tracking event=\"thirdQuartile\"><![CDATA[https://adsrv.adplatform.example/media_5caec08048760/sec_5caec08048760/slot_moappaos/qtr3?adsid=508&crid=431&ip=203.0.113.89&ad_vid=0d7da4a700308b9a&category=gametest&country=KR&dty=a&rnd=198841]]></Tracking>\n" +
            "              <Tracking event=\"complete\"><![CDATA[https://adsrv.adplatform.example/media_5caec08048760/sec_5caec08048760/slot_moappaos/qtr4?adsid=508&crid=431&ip=203.0.113.89&ad_vid=0d7da4a700308b9a&category=gametest&country=KR&dty=a&rnd=198841]]></Tracking>\n" +
            "              <Tracking event=\"progress\" offset=\"00:00:03\"><![CDATA[https://adsrv.adplatform.example/media_5caec08048760/sec_5caec08048760/slot_moappaos/vimp?adsid=508&crid=431&ip=203.0.113.89&ad_vid=0d7da4a700308b9a&category=gametest&country=KR&dty=a&rnd=198841]]></Tracking>\n" +
            "              <Tracking event=\"progress\" offset=\"00:00:15\"><![CDATA[https://adsrv.adplatform.example/media_5caec08048760/sec_5caec08048760/slot_moappaos/sec15?adsid=508&crid=431&ip=203.0.113.89&ad_vid=0d7da4a700308b9a&category=gametest&country=KR&dty=a&rnd=198841]]></Tracking>\n" +
            "              <Tracking event=\"progress\" offset=\"00:00:30\"><![CDATA[]]></Tracking>\n" +
            "            </TrackingEvents>\n" +
            "            <MediaFiles>\n" +
            "              <MediaFile delivery=\"progressive\" type=\"video/mp4\" width=\"640\" height=\"360\"><![CDATA[https://api.wecandeo.com/video/default/BOKNS9AQWrF5luxJ3vFHO6RzJ0fBngJYcmGiioiiTmR62tSLVIzismqtvMxzxNx4FQQjRTv2wG0dVk77pdipLAFG9gieie]]></MediaFile>\n" +
            "            </MediaFiles>\n" +
            "          </Linear>\n" +
            "        </Creative>\n" +
            "      </Creatives>\n" +
            "      <Extensions>\n" +
            "        <Extension type=\"native_item\">\n" +
            "          <NativeItem attr=\"logo\"><![CDATA[https://assets.adplatform.example/image/661300b285073b9226fb6865f9e2aaab53f17b1b]]></NativeItem>\n" +
            "          <NativeItem attr=\"name\"><![CDATA[샘플컴퍼니]]></NativeItem>\n" +
            "          <NativeItem attr=\"title\"><![CDATA[messenger편]]></NativeItem>\n" +
            "          <NativeItem attr=\"ad_channel\">Y</NativeItem>\n" +
            "          <NativeItem attr=\"ad_identity\">Y</NativeItem>\n" +
            "          <NativeItem attr=\"body_copy\"><![CDATA[퇴근 후 카톡 보기 싫다면 지금이 이직 준비를 시작할 때]]></NativeItem>\n" +
            "          <NativeItem attr=\"thumbnail\">https://assets.adplatform.example/image/5009085eba402fe4ac3a13adcaea0249bd288e42</NativeItem>\n" +
            "          <NativeItem attr=\"sub_copy\"><![CDATA[]]></NativeItem>\n" +
            "          <NativeItem attr=\"landing_button\">N</NativeItem>\n" +
            "          <NativeItem attr=\"landing_title\"/>\n" +
            "          <NativeItem attr=\"end_card\"/>\n" +
            "        </Extension>\n" +
            "        <Extension type=\"play_type\">\n" +
            "          <Tracking event=\"atp\"><![CDATA[https://adsrv.adplatform.example/media_5caec08048760/sec_5caec08048760/slot_moappaos/atp?adsid=508&crid=431&ip=203.0.113.89&ad_vid=0d7da4a700308b9a&category=gametest&country=KR&dty=a&rnd=198841]]></Tracking>\n" +
            "          <Tracking event=\"ctp\"><![CDATA[https://adsrv.adplatform.example/media_5caec08048760/sec_5caec08048760/slot_moappaos/ctp?adsid=508&crid=431&ip=203.0.113.89&ad_vid=0d7da4a700308b9a&category=gametest&country=KR&dty=a&rnd=198841]]></Tracking>\n" +
            "        </Extension>\n" +
            "        <Extension type=\"viewable_rate\">\n" +
            "          <Rate>100</Rate>\n" +
            "        </Extension>\n" +
            "        <Extension type=\"video_aspect_ratio\">\n" +
            "          <VideoAspectRatio>16:9</VideoAspectRatio>\n" +
            "        </Extension>\n" +
            "        <Extension type=\"cashslide\">\n" +
            "          <ClickThrough><![CDATA[http://m.jobsite.example/companylab?utm_source=adnet&utm_medium=video&utm_campaign=career_move_20_2H&utm_term=messenger]]></ClickThrough>\n" +
            "          <ClickTracking><![CDATA[https://adsrv.adplatform.example/media_5caec08048760/sec_5caec08048760/slot_moappaos/click?adsid=508&crid=431&clickid=11715&ip=203.0.113.89&ad_vid=0d7da4a700308b9a&category=gametest&country=KR&dty=a&rnd=198841]]></ClickTracking>\n" +
            "        </Extension>\n" +
            "      </Extensions>\n" +
            "    </InLine>\n" +
            "  </Ad>\n" +
            "</VAST>\n"
}

/**
 * Returns a fixed error document whose root element is Error rather than VAST, holding a Code and
 * a Message element, each wrapped in CDATA.
 */
fun errorXml(): String {
    return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
            "<Error>\n" +
            "    <Code><![CDATA[E001]]></Code>\n" +
            "    <Message><![CDATA[type 값이 정의되지 않았습니다.]]></Message>\n" +
            "</Error>"
}

/**
 * Entry point that wires the sample together: configuration first, then the canned VAST string,
 * the model and the parser, in that order.
 */
fun main() {
    // Sets type, pcode, category and playtype from literals. The category value matches the
    // category query parameter in every sample tracking URL, and the playtype value matches the
    // event name of the first tracker in the play_type extension. The value returned by build() is
    // not kept in a variable here.
    CoviConfig.Builder()
        .type("dev")
        .pcode("demo-pub")
        .category("gametest")
        .playtype("atp")
        .build()

    // Only the VAST sample is passed on in this run; the error sample is not used in this path.
    val xml = vastXml()
    // The model is created with its no-argument constructor and given to the parser together with
    // the raw XML.
    val model = VastAd()

    // The parser receives both the string and the model instance, and parsing starts only when
    // parseXml is called on the next line.
    val coviParser = VastParser(xml, model)
    coviParser.parseXml()
}
