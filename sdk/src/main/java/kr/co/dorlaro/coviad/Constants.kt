package kr.co.dorlaro.coviad

@PublishedApi
internal class Constants {
    companion object {
        /// AD VAST 파싱을 위한 VAST 서버 조회
        const val COVI_VAST_PROD_URL = "https://vast.adplatform.example/vast/vast";
        const val COVI_VAST_DEV_URL = "https://vast.beta.adplatform.example/vast/vast";
        /// AD VAST 파싱을 위한 CNP Config 서버 조회
        const val COVI_VAST_CONFIG_PROD_URL = "https://vast-cfg.adplatform.example/vast/config";
        const val COVI_VAST_CONFIG_DEV_URL = "https://vast.beta.adplatform.example/vast-cfg/config";
        /// IAB Partner 명칭
        const val IAB_PARTNER_NAME = "AdPartner";
        /// Config 의 버전
        const val COVI_VAST_CONFIG_VERSION: Int = 2;
    }
}
