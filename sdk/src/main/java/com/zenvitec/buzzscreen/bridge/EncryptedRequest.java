package com.zenvitec.buzzscreen.bridge;

public class EncryptedRequest extends Request {
  /**
   * 암호화 시퀀스 번호입니다.
   */
  public final int sequenceNumber;

  /**
   * @param request 감쌀 request 객체
   * @param sequenceNumber EncryptedRequest 전용 시퀀스 번호
   */
  public EncryptedRequest(Request request, int sequenceNumber) {
    super(request.getCode(), request.getData(), request.getListener());
    this.sequenceNumber = sequenceNumber;
  }

  /**
   * @return 암호화 시퀀스 번호
   */
  public int getEncryptionSequenceNumber() {
    return sequenceNumber;
  }
}
