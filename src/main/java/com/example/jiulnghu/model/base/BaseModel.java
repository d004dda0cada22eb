/*
 * Empty base class for models, declaring no state or behaviour.
 */
package com.example.jiulnghu.model.base;

public class BaseModel {
}
