package kr.co.dorlaro.coviad

class Util {
    companion object {
        /**
         * xx:xx:xx
         * 을 초단위로 변경
         *
         * @param format 변환할 시간 String
         * @return 초단위 시간
         */
        fun timeFormatToSeconds(format: String): Int {
            // Blank input, a count of parts other than three, or a part that is not an integer all
            // give -1 rather than throwing.
            if (format.isBlank()) {
                return -1
            }

            val times = format.split(":")
            if (times.size != 3) {
                return -1
            }

            val hour = times[0].toIntOrNull() ?: return -1     // 시간
            val minute = times[1].toIntOrNull() ?: return -1   // 분
            val second = times[2].toIntOrNull() ?: return -1   // 초

            // For example, "01:02:03" gives 3600 + 120 + 3 = 3723.
            return hour* 3600 + minute* 60 + second
        }
    }
}
