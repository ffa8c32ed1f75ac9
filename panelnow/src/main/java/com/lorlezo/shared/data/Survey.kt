package com.lorlezo.shared.data

/**
 *
 * @param blocked_mobile
 * - true: 모바일 기기에서는 설문 조사 응답 불가능 상태
 * - false: 모바일 기기에서는 설문 조사 응답 가능 상태
 *
 * @param blocked_pc
 * - true: PC 기기에서는 설문 조사 응답 불가능 상태
 * - false: PC 기기에서는 설문 조사 응답 가능 상태
 *
 * @param blocked_tablet
 * - true: 태블릿 기기에서는 설문 조사 응답 불가능 상태
 * - false: 태블릿 기기에서는 설문 조사 응답 가능 상태
 *
 * @param complete_point - 완료 포인트
 * @param is_realtime_reward - true 이면 실시간 리워드
 * @param loi - length of interview. 예상 설문 진행시간
 * @param quotafull_point - 설문쿼터 초과 포인트
 * @param screenout_point  - 스크린 아웃 포인트
 * @param is_initial - true 이면 기본 설문
 * @param is_user_agreement - true 이면 약관 설문
 *
 * */
@Suppress("PropertyName")
data class Survey(
    val blocked_mobile: Boolean,
    val blocked_pc: Boolean,
    val blocked_tablet: Boolean,
    val complete_point: Int,
    val id: String,
    val is_realtime_reward: Boolean,
    val loi: Int,
    val point_type: String,
    val quotafull_point: Int,
    val removable: Boolean,
    val screenout_point: Int,
    val source: String,
    val survey_number: String,
    val title: String,
    var is_initial: Boolean,
    var is_user_agreement: Boolean,
    var blocked_survey: Boolean,
    var answer_status: String?,
    var entry_link: String,
)
