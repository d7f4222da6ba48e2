package com.DaldeRen.model;

/**
 * Trip information held by the trip details screen, which reads none of its fields.
 */
public class TripInfo {
}
