/*
 * Holds one message definition of a transaction as a plain data bean. Lombok generates its
 * accessors, equals, hashCode and toString, and JAXB reads and writes every field directly as an
 * XML attribute.
 */
package dlab.core.model.db.trx;

import java.util.Arrays;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

import lombok.Data;

/**
 * 전문
 */

@Data
@XmlAccessorType(value = XmlAccessType.FIELD)
public class TrxMessage {

    @XmlAttribute
    private String trxId; // 거래Id
    @XmlAttribute
    private String orgId; // 기관ID
    @XmlAttribute
    private String ioType; // 입출력구분
    @XmlAttribute
    private String messageId; // 전문ID
    @XmlAttribute
    private String stdMessageId; // 매핑표준전문Id
    @XmlAttribute
    private String resMessageId; // 응답전문ID
    @XmlAttribute
    private String stdResMessageId; // 응답매핑표준전문Id
    @XmlAttribute
    private String proxyResYn; // 프록시응답여부
    /**
     * JAXB writes this byte array as a base64 attribute value, and the generated equals and
     * hashCode compare its contents rather than the reference.
     */
    @XmlAttribute
    private byte[] proxyResData;
    /**
     * As a primitive int, an absent attribute leaves 0, so a missing value looks the same as an
     * explicit zero.
     */
    @XmlAttribute
    private int executeSeq; // 시행순서
    @XmlAttribute
    private String proxyResType;
    @XmlAttribute
    private String hexLogYn; // HEX로그여부
    @XmlAttribute
    private String multiResYn; // 다중응답여부
    @XmlAttribute
    private String resTypeFieldId; // 응답구분필드ID
    @XmlAttribute
    private String multiResType; // 다중응답구분
    @XmlAttribute
    private int timeoutSec; // 타임아웃(초)
    @XmlAttribute
    private String regacyMessageId; // 레가시전문ID
    @XmlAttribute
    private String targetServiceUri; // 타겟서비스URI

}
