/*
 * Holds the guest catalogue of courses and products together with region, search, filter and sort
 * settings, and derives from them the lists and prices the guest screens show. The derived lists
 * are computed properties, so they are recalculated on every read rather than cached. The isIndia
 * flag selects INR or USD for every symbol, price, fee and discount. Filters treat "All" as a
 * wildcard.
 */
package com.selrorix.app.ui.guest

import com.selrorix.app.data.model.Course
import com.selrorix.app.data.model.Product

data class PublicState(
    val courses: List<Course> = emptyList(),
    val products: List<Product> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
    val isIndia: Boolean = true,

    // Course filters/search
    val courseQuery: String = "",
    val courseMethodFilter: String = "All",
    val courseLanguageFilter: String = "All",

    // Shop filters/search
    val productQuery: String = "",
    val productTypeFilter: String = "All",
    val productSort: String = "Popular"      // Popular, Newest, Price Low, Price High
) {
    val currencySymbol: String get() = if (isIndia) "₹" else "$"

    /**
     * Falls back to all courses when none are featured, then keeps at most eight; an empty course
     * list yields an empty result.
     */
    val featuredCourses: List<Course>
        get() = courses.filter { it.isFeatured }
            .ifEmpty { courses }
            .take(8)

    val featuredProducts: List<Product>
        get() = products.filter { it.isFeatured }
            .ifEmpty { products }
            .take(8)

    val filteredCourses: List<Course>
        get() {
            // The query is trimmed and lowercased once, and each field is lowercased too, so
            // matching is a case-insensitive substring test; a blank query matches every course.
            val q = courseQuery.trim().lowercase()
            return courses.filter { course ->
                val methodOk = courseMethodFilter == "All" || course.method.equals(courseMethodFilter, ignoreCase = true)
                val langOk = courseLanguageFilter == "All" || course.language.equals(courseLanguageFilter, ignoreCase = true)
                val queryOk = q.isEmpty() ||
                    course.name.lowercase().contains(q) ||
                    course.category.lowercase().contains(q) ||
                    (course.description ?: "").lowercase().contains(q)
                // A course is kept only when the method, language and query checks all pass.
                methodOk && langOk && queryOk
            }
        }

    val filteredProducts: List<Product>
        get() {
            val q = productQuery.trim().lowercase()
            val filtered = products.filter { product ->
                val typeOk = productTypeFilter == "All" || product.type.equals(productTypeFilter, ignoreCase = true)
                val queryOk = q.isEmpty() ||
                    product.title.lowercase().contains(q) ||
                    product.category.lowercase().contains(q) ||
                    product.subject.lowercase().contains(q)
                typeOk && queryOk
            }

            // Any sort other than the three names, including "Popular", orders by salesCount plus
            // viewsCount, highest first; 10 sales and 40 views (50) rank above 30 and 5 (35).
            return when (productSort) {
                "Price High" -> filtered.sortedByDescending { salePrice(it) }
                "Price Low" -> filtered.sortedBy { salePrice(it) }
                "Newest" -> filtered.sortedByDescending { it.createdAt }
                else -> filtered.sortedByDescending { it.salesCount + it.viewsCount }
            }
        }

    fun salePrice(p: Product): Double = if (isIndia) p.salePriceInr else p.salePriceUsd
    fun listPrice(p: Product): Double = if (isIndia) p.listPriceInr else p.listPriceUsd
    fun discountPercent(p: Product): Int = if (isIndia) p.getDiscountPercentageInr() else p.getDiscountPercentageUsd()

    fun formatPrice(amount: Double): String {
        // Whole amounts drop their decimals, so 1500.0 shows as "₹1500" and 12.5 as "₹12.50".
        val value = if (amount % 1.0 == 0.0) amount.toLong().toString() else String.format("%.2f", amount)
        return "$currencySymbol$value"
    }

    // Fixed monthly course fee by region; recorded courses cost less than other methods.
    fun monthlyFee(course: Course): Double = if (isIndia) {
        // Example: in India a recorded course costs 1000.0, while outside India any other method
        // costs 45.0.
        if (course.method.equals("RECORDED", ignoreCase = true)) 1000.0 else 1500.0
    } else {
        if (course.method.equals("RECORDED", ignoreCase = true)) 35.0 else 45.0
    }

    val processingFeeText: String get() = if (isIndia) "₹10" else "$5"
}
