/*
 * Carries a download query as a plain serializable value: six String fields plus a list of nested
 * RnfnInfoDto entries. Each entry holds its own identifiers, numbers, amounts, states, dates, a
 * seller, a purchaser and a list of detail lines typed from TaxWareBlueInvoiceQuery. No logic runs
 * beyond storing and reading fields, so callers fill an instance through the setters in any order
 * and read it back through the getters. Both classes define equals, hashCode and toString over
 * every field, so two instances are equal only when all stored values are equal, nested lists and
 * objects included.
 */
package com.calnelor.evat.common.domain.redLetter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Mutable bean with the implicit no-argument constructor, since none is declared; every field
 * starts null until its setter runs. Java serialization of an instance also writes every non-null
 * object it references, so those objects' classes must implement Serializable for writing to
 * succeed.
 */
public class TaxWareRnfnDownloadQuery implements Serializable {
    /**
     * Every String field is compared and hashed by exact text, and null is a legal value that
     * equals, hashCode and toString all handle.
     */
    private String env;
    private String taskId;
    private String tenantId;
    private String fromSystem;
    private String taxCode;
    private String drawerName;
    /**
     * Held by reference: the setter stores the caller's list and the getter returns that same
     * list, so later changes through either side show up in this object, including in its
     * hashCode.
     */
    private List<RnfnInfoDto> rnfnInfoDtoList;

    public String getEnv() {
        return this.env;
    }

    public String getTaskId() {
        return this.taskId;
    }

    public String getTenantId() {
        return this.tenantId;
    }

    public String getFromSystem() {
        return this.fromSystem;
    }

    public String getTaxCode() {
        return this.taxCode;
    }

    public String getDrawerName() {
        return this.drawerName;
    }

    /**
     * Returns null when no list has been set, so callers that iterate must check for that first.
     */
    public List<RnfnInfoDto> getRnfnInfoDtoList() {
        return this.rnfnInfoDtoList;
    }

    /**
     * Setters accept any value, null included, without validation, and return void, so calls
     * cannot be chained.
     */
    public void setEnv(final String env) {
        this.env = env;
    }

    public void setTaskId(final String taskId) {
        this.taskId = taskId;
    }

    public void setTenantId(final String tenantId) {
        this.tenantId = tenantId;
    }

    public void setFromSystem(final String fromSystem) {
        this.fromSystem = fromSystem;
    }

    public void setTaxCode(final String taxCode) {
        this.taxCode = taxCode;
    }

    public void setDrawerName(final String drawerName) {
        this.drawerName = drawerName;
    }

    /**
     * If this object sits in a hash-based collection, replacing or mutating the list changes its
     * hash code, so it should be removed before such a change and re-added after it.
     */
    public void setRnfnInfoDtoList(final List<RnfnInfoDto> rnfnInfoDtoList) {
        this.rnfnInfoDtoList = rnfnInfoDtoList;
    }

    /**
     * Value equality over all seven fields, checked in declaration order and returning false at
     * the first mismatch.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here without a separate null
        // check.
        if (!(o instanceof TaxWareRnfnDownloadQuery)) return false;
        final TaxWareRnfnDownloadQuery other = (TaxWareRnfnDownloadQuery) o;
        // Asking the other object whether it can equal this one keeps equality symmetric when a
        // subclass overrides canEqual to accept only its own type. Without this call, a base
        // instance could claim equality with a subclass instance that would deny it.
        if (!other.canEqual(this)) return false;
        final Object this$env = this.getEnv();
        final Object other$env = other.getEnv();
        // The ternary makes the comparison null-safe: two nulls match, null against non-null
        // differs, otherwise String.equals decides, which is case-sensitive, so "A" and "a"
        // differ.
        if (this$env == null ? other$env != null : !this$env.equals(other$env)) return false;
        final Object this$taskId = this.getTaskId();
        final Object other$taskId = other.getTaskId();
        if (this$taskId == null ? other$taskId != null : !this$taskId.equals(other$taskId)) return false;
        final Object this$tenantId = this.getTenantId();
        final Object other$tenantId = other.getTenantId();
        if (this$tenantId == null ? other$tenantId != null : !this$tenantId.equals(other$tenantId)) return false;
        final Object this$fromSystem = this.getFromSystem();
        final Object other$fromSystem = other.getFromSystem();
        if (this$fromSystem == null ? other$fromSystem != null : !this$fromSystem.equals(other$fromSystem)) return false;
        final Object this$taxCode = this.getTaxCode();
        final Object other$taxCode = other.getTaxCode();
        if (this$taxCode == null ? other$taxCode != null : !this$taxCode.equals(other$taxCode)) return false;
        final Object this$drawerName = this.getDrawerName();
        final Object other$drawerName = other.getDrawerName();
        if (this$drawerName == null ? other$drawerName != null : !this$drawerName.equals(other$drawerName)) return false;
        // Lists compare under the List contract: same size and pairwise equal elements in the same
        // order, each pair judged by RnfnInfoDto.equals below. The same entries in another order
        // make two queries unequal, and a null list never equals an empty one.
        final Object this$rnfnInfoDtoList = this.getRnfnInfoDtoList();
        final Object other$rnfnInfoDtoList = other.getRnfnInfoDtoList();
        if (this$rnfnInfoDtoList == null ? other$rnfnInfoDtoList != null : !this$rnfnInfoDtoList.equals(other$rnfnInfoDtoList))
            return false;
        return true;
    }

    /**
     * Hook called on the other object by equals; a subclass that adds fields can override it to
     * return true only for its own type.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof TaxWareRnfnDownloadQuery;
    }

    /**
     * Combines field hashes in the same order equals compares them, so equal objects always get
     * equal hashes; nothing is cached, and the value is recomputed on each call because every
     * field can change.
     */
    @Override
    public int hashCode() {
        // The running result is multiplied by 59 before each field is added, and 43 is added for a
        // null field. For example, with env and taskId both null the result goes 1, then 1*59+43 =
        // 102, then 102*59+43 = 6061.
        final int PRIME = 59;
        int result = 1;
        final Object $env = this.getEnv();
        result = result * PRIME + ($env == null ? 43 : $env.hashCode());
        final Object $taskId = this.getTaskId();
        result = result * PRIME + ($taskId == null ? 43 : $taskId.hashCode());
        final Object $tenantId = this.getTenantId();
        result = result * PRIME + ($tenantId == null ? 43 : $tenantId.hashCode());
        final Object $fromSystem = this.getFromSystem();
        result = result * PRIME + ($fromSystem == null ? 43 : $fromSystem.hashCode());
        final Object $taxCode = this.getTaxCode();
        result = result * PRIME + ($taxCode == null ? 43 : $taxCode.hashCode());
        final Object $drawerName = this.getDrawerName();
        result = result * PRIME + ($drawerName == null ? 43 : $drawerName.hashCode());
        final Object $rnfnInfoDtoList = this.getRnfnInfoDtoList();
        result = result * PRIME + ($rnfnInfoDtoList == null ? 43 : $rnfnInfoDtoList.hashCode());
        // After a few fields the products pass the int range and wrap under Java's
        // two's-complement arithmetic, so the returned hash can be negative.
        return result;
    }

    @Override
    public String toString() {
        // Concatenation prints null fields as "null" and renders the list through its own
        // toString. Every nested entry, with its seller, purchaser and details, therefore appears
        // inline, and the text grows with the list size.
        return "TaxWareRnfnDownloadQuery(env=" + this.getEnv() + ", taskId=" + this.getTaskId() + ", tenantId=" + this.getTenantId() + ", fromSystem=" + this.getFromSystem() + ", taxCode=" + this.getTaxCode() + ", drawerName=" + this.getDrawerName() + ", rnfnInfoDtoList=" + this.getRnfnInfoDtoList() + ")";
    }

    /**
     * One entry of the outer list; it reuses the Seller, Purchaser and InvoiceDetail types
     * declared in TaxWareBlueInvoiceQuery instead of defining its own. Being static, it keeps no
     * reference to an enclosing TaxWareRnfnDownloadQuery and can be created and serialized on its
     * own.
     */
    public static class RnfnInfoDto implements Serializable {
        /**
         * applyIdentity, downloadIdentity and uuid are plain Strings with no uniqueness enforced
         * here; two entries that share one of them but differ in any other field are unequal.
         */
        private String applyIdentity;
        private String downloadIdentity;
        private String uuid;
        private String redInformationNo;
        private String originalInvoiceNo;
        private String originalInvoiceType;
        private String redInvoiceNo;
        /**
         * Amounts may be null, and nothing here enforces a sign, a scale or any relation between
         * invoiceAmount and taxAmount.
         */
        private BigDecimal invoiceAmount;
        private BigDecimal taxAmount;
        private String redReason;
        /**
         * state, confirmState and inAccountState are free-form Strings rather than enums, so any
         * text is accepted and equality is an exact text match.
         */
        private String state;
        private String confirmState;
        private String vaTaxPurpose;
        private String excisePurpose;
        private String inAccountState;
        /**
         * Date and time values are kept as Strings with no parsing or format check, so two
         * spellings of the same moment count as different in equals.
         */
        private String invoiceDateTime;
        private String applyDate;
        /**
         * Seller, purchaser and detail list are held by reference; their equality and hash codes
         * come from their own classes in TaxWareBlueInvoiceQuery.
         */
        private TaxWareBlueInvoiceQuery.Seller sellerDto;
        private TaxWareBlueInvoiceQuery.Purchaser purchaserDto;
        private List<TaxWareBlueInvoiceQuery.InvoiceDetail> rnfnDetailInfoDtoList;

        public String getApplyIdentity() {
            return this.applyIdentity;
        }

        public String getDownloadIdentity() {
            return this.downloadIdentity;
        }

        public String getUuid() {
            return this.uuid;
        }

        public String getRedInformationNo() {
            return this.redInformationNo;
        }

        public String getOriginalInvoiceNo() {
            return this.originalInvoiceNo;
        }

        public String getOriginalInvoiceType() {
            return this.originalInvoiceType;
        }

        public String getRedInvoiceNo() {
            return this.redInvoiceNo;
        }

        public BigDecimal getInvoiceAmount() {
            return this.invoiceAmount;
        }

        public BigDecimal getTaxAmount() {
            return this.taxAmount;
        }

        public String getRedReason() {
            return this.redReason;
        }

        public String getState() {
            return this.state;
        }

        public String getConfirmState() {
            return this.confirmState;
        }

        public String getVaTaxPurpose() {
            return this.vaTaxPurpose;
        }

        public String getExcisePurpose() {
            return this.excisePurpose;
        }

        public String getInAccountState() {
            return this.inAccountState;
        }

        public String getInvoiceDateTime() {
            return this.invoiceDateTime;
        }

        public String getApplyDate() {
            return this.applyDate;
        }

        public TaxWareBlueInvoiceQuery.Seller getSellerDto() {
            return this.sellerDto;
        }

        public TaxWareBlueInvoiceQuery.Purchaser getPurchaserDto() {
            return this.purchaserDto;
        }

        /**
         * Returns the stored list itself, or null if it was never set.
         */
        public List<TaxWareBlueInvoiceQuery.InvoiceDetail> getRnfnDetailInfoDtoList() {
            return this.rnfnDetailInfoDtoList;
        }

        /**
         * As in the outer class, setters store values as given with no checks, so any field may be
         * null or an empty string.
         */
        public void setApplyIdentity(final String applyIdentity) {
            this.applyIdentity = applyIdentity;
        }

        public void setDownloadIdentity(final String downloadIdentity) {
            this.downloadIdentity = downloadIdentity;
        }

        public void setUuid(final String uuid) {
            this.uuid = uuid;
        }

        public void setRedInformationNo(final String redInformationNo) {
            this.redInformationNo = redInformationNo;
        }

        public void setOriginalInvoiceNo(final String originalInvoiceNo) {
            this.originalInvoiceNo = originalInvoiceNo;
        }

        public void setOriginalInvoiceType(final String originalInvoiceType) {
            this.originalInvoiceType = originalInvoiceType;
        }

        public void setRedInvoiceNo(final String redInvoiceNo) {
            this.redInvoiceNo = redInvoiceNo;
        }

        public void setInvoiceAmount(final BigDecimal invoiceAmount) {
            this.invoiceAmount = invoiceAmount;
        }

        public void setTaxAmount(final BigDecimal taxAmount) {
            this.taxAmount = taxAmount;
        }

        public void setRedReason(final String redReason) {
            this.redReason = redReason;
        }

        public void setState(final String state) {
            this.state = state;
        }

        public void setConfirmState(final String confirmState) {
            this.confirmState = confirmState;
        }

        public void setVaTaxPurpose(final String vaTaxPurpose) {
            this.vaTaxPurpose = vaTaxPurpose;
        }

        public void setExcisePurpose(final String excisePurpose) {
            this.excisePurpose = excisePurpose;
        }

        public void setInAccountState(final String inAccountState) {
            this.inAccountState = inAccountState;
        }

        public void setInvoiceDateTime(final String invoiceDateTime) {
            this.invoiceDateTime = invoiceDateTime;
        }

        public void setApplyDate(final String applyDate) {
            this.applyDate = applyDate;
        }

        public void setSellerDto(final TaxWareBlueInvoiceQuery.Seller sellerDto) {
            this.sellerDto = sellerDto;
        }

        public void setPurchaserDto(final TaxWareBlueInvoiceQuery.Purchaser purchaserDto) {
            this.purchaserDto = purchaserDto;
        }

        public void setRnfnDetailInfoDtoList(final List<TaxWareBlueInvoiceQuery.InvoiceDetail> rnfnDetailInfoDtoList) {
            this.rnfnDetailInfoDtoList = rnfnDetailInfoDtoList;
        }

        /**
         * Compares all twenty fields in declaration order with the same null-safe pattern as the
         * outer equals, returning false at the first mismatch.
         */
        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof RnfnInfoDto)) return false;
            final RnfnInfoDto other = (RnfnInfoDto) o;
            // Same symmetry check as the outer class, using this class's own canEqual.
            if (!other.canEqual(this)) return false;
            final Object this$applyIdentity = this.getApplyIdentity();
            final Object other$applyIdentity = other.getApplyIdentity();
            if (this$applyIdentity == null ? other$applyIdentity != null : !this$applyIdentity.equals(other$applyIdentity))
                return false;
            final Object this$downloadIdentity = this.getDownloadIdentity();
            final Object other$downloadIdentity = other.getDownloadIdentity();
            if (this$downloadIdentity == null ? other$downloadIdentity != null : !this$downloadIdentity.equals(other$downloadIdentity))
                return false;
            final Object this$uuid = this.getUuid();
            final Object other$uuid = other.getUuid();
            if (this$uuid == null ? other$uuid != null : !this$uuid.equals(other$uuid)) return false;
            final Object this$redInformationNo = this.getRedInformationNo();
            final Object other$redInformationNo = other.getRedInformationNo();
            if (this$redInformationNo == null ? other$redInformationNo != null : !this$redInformationNo.equals(other$redInformationNo))
                return false;
            final Object this$originalInvoiceNo = this.getOriginalInvoiceNo();
            final Object other$originalInvoiceNo = other.getOriginalInvoiceNo();
            if (this$originalInvoiceNo == null ? other$originalInvoiceNo != null : !this$originalInvoiceNo.equals(other$originalInvoiceNo))
                return false;
            final Object this$originalInvoiceType = this.getOriginalInvoiceType();
            final Object other$originalInvoiceType = other.getOriginalInvoiceType();
            if (this$originalInvoiceType == null ? other$originalInvoiceType != null : !this$originalInvoiceType.equals(other$originalInvoiceType))
                return false;
            final Object this$redInvoiceNo = this.getRedInvoiceNo();
            final Object other$redInvoiceNo = other.getRedInvoiceNo();
            if (this$redInvoiceNo == null ? other$redInvoiceNo != null : !this$redInvoiceNo.equals(other$redInvoiceNo))
                return false;
            // BigDecimal.equals also compares scale, so 100.0 and 100.00 are unequal here and
            // usually hash differently, even though compareTo treats them as equal. Callers that
            // build entries from different sources should normalize the scale before comparing.
            final Object this$invoiceAmount = this.getInvoiceAmount();
            final Object other$invoiceAmount = other.getInvoiceAmount();
            if (this$invoiceAmount == null ? other$invoiceAmount != null : !this$invoiceAmount.equals(other$invoiceAmount))
                return false;
            final Object this$taxAmount = this.getTaxAmount();
            final Object other$taxAmount = other.getTaxAmount();
            if (this$taxAmount == null ? other$taxAmount != null : !this$taxAmount.equals(other$taxAmount))
                return false;
            final Object this$redReason = this.getRedReason();
            final Object other$redReason = other.getRedReason();
            if (this$redReason == null ? other$redReason != null : !this$redReason.equals(other$redReason))
                return false;
            final Object this$state = this.getState();
            final Object other$state = other.getState();
            if (this$state == null ? other$state != null : !this$state.equals(other$state)) return false;
            final Object this$confirmState = this.getConfirmState();
            final Object other$confirmState = other.getConfirmState();
            if (this$confirmState == null ? other$confirmState != null : !this$confirmState.equals(other$confirmState))
                return false;
            final Object this$vaTaxPurpose = this.getVaTaxPurpose();
            final Object other$vaTaxPurpose = other.getVaTaxPurpose();
            if (this$vaTaxPurpose == null ? other$vaTaxPurpose != null : !this$vaTaxPurpose.equals(other$vaTaxPurpose))
                return false;
            final Object this$excisePurpose = this.getExcisePurpose();
            final Object other$excisePurpose = other.getExcisePurpose();
            if (this$excisePurpose == null ? other$excisePurpose != null : !this$excisePurpose.equals(other$excisePurpose))
                return false;
            final Object this$inAccountState = this.getInAccountState();
            final Object other$inAccountState = other.getInAccountState();
            if (this$inAccountState == null ? other$inAccountState != null : !this$inAccountState.equals(other$inAccountState))
                return false;
            final Object this$invoiceDateTime = this.getInvoiceDateTime();
            final Object other$invoiceDateTime = other.getInvoiceDateTime();
            if (this$invoiceDateTime == null ? other$invoiceDateTime != null : !this$invoiceDateTime.equals(other$invoiceDateTime))
                return false;
            final Object this$applyDate = this.getApplyDate();
            final Object other$applyDate = other.getApplyDate();
            if (this$applyDate == null ? other$applyDate != null : !this$applyDate.equals(other$applyDate))
                return false;
            // This check and the purchaser check below call Seller.equals and Purchaser.equals, so
            // what counts as the same seller or purchaser is decided in TaxWareBlueInvoiceQuery.
            final Object this$sellerDto = this.getSellerDto();
            final Object other$sellerDto = other.getSellerDto();
            if (this$sellerDto == null ? other$sellerDto != null : !this$sellerDto.equals(other$sellerDto))
                return false;
            final Object this$purchaserDto = this.getPurchaserDto();
            final Object other$purchaserDto = other.getPurchaserDto();
            if (this$purchaserDto == null ? other$purchaserDto != null : !this$purchaserDto.equals(other$purchaserDto))
                return false;
            final Object this$rnfnDetailInfoDtoList = this.getRnfnDetailInfoDtoList();
            final Object other$rnfnDetailInfoDtoList = other.getRnfnDetailInfoDtoList();
            // A null detail list and an empty one are unequal, because the null branch matches
            // only another null.
            if (this$rnfnDetailInfoDtoList == null ? other$rnfnDetailInfoDtoList != null : !this$rnfnDetailInfoDtoList.equals(other$rnfnDetailInfoDtoList))
                return false;
            return true;
        }

        /**
         * Same symmetry hook as the outer class's canEqual, scoped to RnfnInfoDto.
         */
        protected boolean canEqual(final Object other) {
            return other instanceof RnfnInfoDto;
        }

        /**
         * Mirrors equals field for field so equal entries hash alike. The outer hashCode hashes
         * its list, and List hashing combines element hashes, so changing any field of an entry
         * already in that list also changes the outer object's hash.
         */
        @Override
        public int hashCode() {
            // Same 59 and 43 scheme as the outer class. With twenty fields the running product
            // wraps many times, so no simple relation between field values and the final number
            // holds.
            final int PRIME = 59;
            int result = 1;
            final Object $applyIdentity = this.getApplyIdentity();
            result = result * PRIME + ($applyIdentity == null ? 43 : $applyIdentity.hashCode());
            final Object $downloadIdentity = this.getDownloadIdentity();
            result = result * PRIME + ($downloadIdentity == null ? 43 : $downloadIdentity.hashCode());
            final Object $uuid = this.getUuid();
            result = result * PRIME + ($uuid == null ? 43 : $uuid.hashCode());
            final Object $redInformationNo = this.getRedInformationNo();
            result = result * PRIME + ($redInformationNo == null ? 43 : $redInformationNo.hashCode());
            final Object $originalInvoiceNo = this.getOriginalInvoiceNo();
            result = result * PRIME + ($originalInvoiceNo == null ? 43 : $originalInvoiceNo.hashCode());
            final Object $originalInvoiceType = this.getOriginalInvoiceType();
            result = result * PRIME + ($originalInvoiceType == null ? 43 : $originalInvoiceType.hashCode());
            final Object $redInvoiceNo = this.getRedInvoiceNo();
            result = result * PRIME + ($redInvoiceNo == null ? 43 : $redInvoiceNo.hashCode());
            final Object $invoiceAmount = this.getInvoiceAmount();
            result = result * PRIME + ($invoiceAmount == null ? 43 : $invoiceAmount.hashCode());
            final Object $taxAmount = this.getTaxAmount();
            result = result * PRIME + ($taxAmount == null ? 43 : $taxAmount.hashCode());
            final Object $redReason = this.getRedReason();
            result = result * PRIME + ($redReason == null ? 43 : $redReason.hashCode());
            final Object $state = this.getState();
            result = result * PRIME + ($state == null ? 43 : $state.hashCode());
            final Object $confirmState = this.getConfirmState();
            result = result * PRIME + ($confirmState == null ? 43 : $confirmState.hashCode());
            final Object $vaTaxPurpose = this.getVaTaxPurpose();
            result = result * PRIME + ($vaTaxPurpose == null ? 43 : $vaTaxPurpose.hashCode());
            final Object $excisePurpose = this.getExcisePurpose();
            result = result * PRIME + ($excisePurpose == null ? 43 : $excisePurpose.hashCode());
            final Object $inAccountState = this.getInAccountState();
            result = result * PRIME + ($inAccountState == null ? 43 : $inAccountState.hashCode());
            final Object $invoiceDateTime = this.getInvoiceDateTime();
            result = result * PRIME + ($invoiceDateTime == null ? 43 : $invoiceDateTime.hashCode());
            final Object $applyDate = this.getApplyDate();
            result = result * PRIME + ($applyDate == null ? 43 : $applyDate.hashCode());
            final Object $sellerDto = this.getSellerDto();
            result = result * PRIME + ($sellerDto == null ? 43 : $sellerDto.hashCode());
            final Object $purchaserDto = this.getPurchaserDto();
            result = result * PRIME + ($purchaserDto == null ? 43 : $purchaserDto.hashCode());
            final Object $rnfnDetailInfoDtoList = this.getRnfnDetailInfoDtoList();
            result = result * PRIME + ($rnfnDetailInfoDtoList == null ? 43 : $rnfnDetailInfoDtoList.hashCode());
            return result;
        }

        @Override
        public String toString() {
            // BigDecimal values print through BigDecimal.toString, which keeps their scale, so
            // 100.00 prints as 100.00 rather than 100. Nested seller, purchaser and detail objects
            // print through their own toString methods.
            return "TaxWareRnfnDownloadQuery.RnfnInfoDto(applyIdentity=" + this.getApplyIdentity() + ", downloadIdentity=" + this.getDownloadIdentity() + ", uuid=" + this.getUuid() + ", redInformationNo=" + this.getRedInformationNo() + ", originalInvoiceNo=" + this.getOriginalInvoiceNo() + ", originalInvoiceType=" + this.getOriginalInvoiceType() + ", redInvoiceNo=" + this.getRedInvoiceNo() + ", invoiceAmount=" + this.getInvoiceAmount() + ", taxAmount=" + this.getTaxAmount() + ", redReason=" + this.getRedReason() + ", state=" + this.getState() + ", confirmState=" + this.getConfirmState() + ", vaTaxPurpose=" + this.getVaTaxPurpose() + ", excisePurpose=" + this.getExcisePurpose() + ", inAccountState=" + this.getInAccountState() + ", invoiceDateTime=" + this.getInvoiceDateTime() + ", applyDate=" + this.getApplyDate() + ", sellerDto=" + this.getSellerDto() + ", purchaserDto=" + this.getPurchaserDto() + ", rnfnDetailInfoDtoList=" + this.getRnfnDetailInfoDtoList() + ")";
        }
    }
}
