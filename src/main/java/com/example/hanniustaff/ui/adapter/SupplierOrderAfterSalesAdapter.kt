package com.example.hanniustaff.ui.adapter

/**
 * A supplier's after-sales orders: the rows of AfterSalesAdapter, with no type set, so without actions.
 */
typealias SupplierOrderAfterSalesAdapter = AfterSalesAdapter
