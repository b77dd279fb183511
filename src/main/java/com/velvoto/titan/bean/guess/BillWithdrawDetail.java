/*
 * Declares a public type with no fields, no methods and no supertype besides Object.
 */
package com.velvoto.titan.bean.guess;

public class BillWithdrawDetail {
}
