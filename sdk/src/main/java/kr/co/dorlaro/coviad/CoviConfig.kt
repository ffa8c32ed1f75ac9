/*
 * Collects ad request settings through a mutable Builder whose setters normalize their input,
 * after which build() copies the values into an immutable CoviConfig. Callers chain setters such
 * as type, pcode, category and playtype, call build(), then can check allSatisfy() before use.
 * dty, browser and aeft are fixed Builder defaults with no setters.
 */
package kr.co.dorlaro.coviad

class CoviConfig private constructor (
    val type: String,
    val pcode: String,
    val category: String,
    val dty: String,
    val browser: Int,
    val age: Int,
    val gender: String,
    val adid: String,
    val playtype: String,
    val aeft: Int,
) {
    data class Builder(
        var type: String = "",
        var pcode: String = "",
        var category: String = "",
        val dty: String = "a",
        val browser: Int = 2,
        var age: Int = 0,
        var gender: String = "",
        var adid: String = "",
        var playtype: String = "atp",
        val aeft: Int = 2,
    ) {
         /// Build 에 필요한 필수 환경값들을 각 메서드에서 객체의 값으로 설정 후 리턴하도록 한다.
         fun type(type: String): Builder {
            // Trims and lowercases first, so " PROD " becomes "prod"; any other value, such as
            // "stage", falls back to "dev".
            val lower = type.lowercase().trim();
            this.type = if (lower == "dev" || lower == "prod") {
                lower
            } else {
                "dev"
            };
            return this;
         }
         fun pcode(pcode: String): Builder {
            this.pcode = pcode
            return this;
        }
         fun category(category: String): Builder {
            this.category = category
            return this;
        }
        fun age(age: Int): Builder {
            // Negative ages clamp to 0, so -3 becomes 0.
            this.age = if (age < 0) 0 else age;
            return this;
        }
        fun gender(gender: String): Builder {
            this.gender = gender
            return this;
        }
        fun adid(adid: String): Builder {
            this.adid = adid;
            return this;
        }
        fun playtype(playtype: String): Builder {
            val lower = playtype.lowercase().trim();
            // Unknown values fall back to "ctp", even though the Builder default is "atp".
            this.playtype = if (lower == "atp" || lower == "ctp") {
                lower;
            } else {
                "ctp";
            }
            return this;
        }
        fun build(): CoviConfig {
            return CoviConfig (
                type = type,
                pcode = pcode,
                category = category,
                dty = dty,
                browser = browser,
                age = age,
                gender = gender,
                adid = adid,
                playtype = playtype,
                aeft = aeft
            );
        }
    }

    /// type, pcode, category, playtype 이 모두 유효해야 true
    fun allSatisfy(): Boolean {
        // Each of four checks adds one point, so only a config that passes all four reaches 4.
        var score = 0;

        // A Builder whose type() was never called keeps "" and fails this check.
        if (this.type == "dev" || this.type == "prod") {
            /// 세팅한 대로 사용
            score++;
        }

        if (this.pcode.isNotBlank()) {
            score++;
        }

        if (this.category.isNotBlank()) {
            score++;
        }

        if (this.playtype == "atp" || this.playtype == "ctp") {
            score++;
        }

        return score >= 4;
    }
}
