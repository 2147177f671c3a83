/*
 * Describes the header of a bill document as a serializable bean of plain getters and setters.
 * Each field is bound to the same snake_case element name for both Jackson XML and JAXB, so either
 * library produces and reads the same element names. The accessors only store and return values,
 * with no conversion or checks.
 */
package si.quasara.mbills.data.document;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Field access makes JAXB bind the private fields themselves, so the names in the XmlElement
 * annotations are the ones used rather than names derived from the accessors.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Header implements Serializable {

    /**
     * Written as the bill_number element and kept as an opaque string, never parsed as a number.
     */
    @JacksonXmlProperty(localName = "bill_number")
    @XmlElement(name = "bill_number")
    private String number;

    /**
     * No format annotation is given, so the text form of time depends on each mapper's default
     * Date handling, and the two libraries may not agree.
     */
    @JacksonXmlProperty(localName = "time")
    @XmlElement(name = "time")
    private Date timestamp;

    @JacksonXmlProperty(localName = "header_text")
    @XmlElement(name = "header_text")
    private String receiptHeaderText;

    @JacksonXmlProperty(localName = "zoi")
    @XmlElement(name = "zoi")
    private String zoi;

    @JacksonXmlProperty(localName = "eor")
    @XmlElement(name = "eor")
    private String eor;

    @JacksonXmlProperty(localName = "tax_number")
    @XmlElement(name = "tax_number")
    private String taxNumber;

    @JacksonXmlProperty(localName = "cashier")
    @XmlElement(name = "cashier")
    private String cashier;

    /**
     * Kept exactly as given, with no hundredths conversion, unlike the amounts in StatusResponse.
     */
    @JacksonXmlProperty(localName = "total_amount")
    @XmlElement(name = "total_amount")
    private BigDecimal totalAmount;

    @JacksonXmlProperty(localName = "footer_text")
    @XmlElement(name = "footer_text")
    private String receiptFooterText;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public String getReceiptHeaderText() {
        return receiptHeaderText;
    }

    public void setReceiptHeaderText(String receiptHeaderText) {
        this.receiptHeaderText = receiptHeaderText;
    }

    public String getZoi() {
        return zoi;
    }

    public void setZoi(String zoi) {
        this.zoi = zoi;
    }

    public String getEor() {
        return eor;
    }

    public void setEor(String eor) {
        this.eor = eor;
    }

    public String getCashier() {
        return cashier;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setCashier(String cashier) {
        this.cashier = cashier;
    }

    public String getReceiptFooterText() {
        return receiptFooterText;
    }

    public void setReceiptFooterText(String receiptFooterText) {
        this.receiptFooterText = receiptFooterText;
    }
}
