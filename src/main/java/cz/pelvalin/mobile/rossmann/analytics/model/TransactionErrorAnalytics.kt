/*
 * Describes a failed transaction for analytics with an optional id, amount, error category and
 * error name, all nullable and defaulting to null. Two nested enums give the category and the name
 * a string value each, and equality, hashing and toString are written by hand over all four
 * fields.
 */
package cz.pelvalin.mobile.rossmann.analytics.model

class TransactionErrorAnalytics(
        val transactionId: String? = null,
        val value: Float? = null,
        val errorType: ErrorType? = null,
        val errorName: ErrorName? = null
) {

    enum class ErrorType(val value: String) {
        EXCEPTION_ERROR("exception_error"),
        VALIDATION_ERROR("validation_error")
    }

    enum class ErrorName(val value: String) {
        CLOSED("closed"),
        FAILED("failed"),
        UNSETTLED("unsettled")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransactionErrorAnalytics) return false

        if (transactionId != other.transactionId) return false
        if (value != other.value) return false
        if (errorType != other.errorType) return false
        return errorName == other.errorName
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, and each later step multiplies the running result by 31 before
        // adding the next field's hash.
        var result = transactionId?.hashCode() ?: 0
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (errorType?.hashCode() ?: 0)
        result = 31 * result + (errorName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TransactionErrorAnalytics(transactionId=$transactionId, value=$value, errorType=$errorType, errorName=$errorName)"
    }


}
