package com.sydato.android.admin.util;

/**
 * A guide's subscription plan, as the builder API's guide JSON gives it.
 */
public class SubscriptionPlanLevel {
    public String planLevel;
}
