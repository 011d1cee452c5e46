/*
 * Request body holding package ids, serialized under JSON key package_ids.
 */
package com.cysafen.app.data.model

import com.google.gson.annotations.SerializedName

data class ConsolidateRequest(
    @SerializedName("package_ids") val packageIds: List<Int>
)
